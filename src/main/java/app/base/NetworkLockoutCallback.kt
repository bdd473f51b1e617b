package app.base

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

/**
 * The no-network dialog's action: opens the system's network settings.
 */
class NetworkLockoutCallback(private val activity: BaseActivity<*>) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
    }
}
