package base

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

/**
 * The enroll-security dialog's action at launch (kind 1): opens the system's security settings so that the user can
 * set up a screen lock or biometrics, and closes the launch screen, which can't go on without them.
 */
class ActivityDialogListener(private val activity: Activity, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (kind == 1) {
            activity.startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
            activity.finish()
        }
    }
}
