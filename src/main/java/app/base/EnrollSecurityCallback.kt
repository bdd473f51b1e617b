package app.base

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

/**
 * The enroll-security dialog's action (kind 0): opens the system's security settings so that the
 * user can set up a screen lock or biometrics.
 */
class EnrollSecurityCallback(private val fragment: BiometricDialogFragment, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (kind == 0) fragment.startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
    }
}
