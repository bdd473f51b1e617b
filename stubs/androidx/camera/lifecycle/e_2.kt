// Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle, not served) under its shrunk name:
// g the shared provider, e its CameraX instance, f the application context; a binds, b unbinds all.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.camera.core.q_2
import androidx.camera.core.CameraX
import androidx.lifecycle.LifecycleOwner

class e_2 private constructor() {
    @JvmField
    var e: CameraX? = null

    @JvmField
    var f: Context? = null

    /** bindToLifecycle: the stand-in device's one camera passes every selector. */
    fun a(lifecycleOwner: LifecycleOwner, selector: q_2, vararg useCases: UseCase) =
        ProcessCameraProvider.instance.bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, *useCases)

    fun b() = ProcessCameraProvider.instance.unbindAll()

    companion object {
        @JvmField
        val g = e_2()
    }
}
