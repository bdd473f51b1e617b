package app.config

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.ktx.requestAppUpdateInfo

/**
 * Asks Play for an update of the app.
 */
class AppUpdateChecker(val remoteConfig: bf.FirebaseRemoteConfig, private val appUpdateManager: AppUpdateManager) {
    /**
     * The update to start, immediate, when Play has one; null otherwise. Throws when Play can't be asked.
     */
    suspend fun checkUpdate(): UpdateState? {
        val info = appUpdateManager.requestAppUpdateInfo()
        return if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) UpdateState(info, AppUpdateType.IMMEDIATE) else null
    }
}
