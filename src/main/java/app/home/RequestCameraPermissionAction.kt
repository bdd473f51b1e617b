/*
 * Requests the camera runtime permission through the fragment's launcher, with null launch
 * options.
 */
package app.home

import kotlin.jvm.internal.Lambda

class RequestCameraPermissionAction(private val fragment: HostScreenFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        fragment.permissionLauncher.launch("android.permission.CAMERA", null)
    }
}
