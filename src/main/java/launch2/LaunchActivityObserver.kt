/*
 * Starts an in-app update flow each time the launch view model's update state emits a non-null
 * value while the activity is at least STARTED. Null values are skipped. A SendIntentException is
 * logged rather than thrown.
 */
package launch2

import android.content.IntentSender
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.veldelia.launch.LaunchActivity
import kotlinx.coroutines.flow.collect
import timber.log.Timber

internal class LaunchActivityObserver(private val activity: LaunchActivity) {

    suspend fun observe() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.launchViewModel.updateState.collect {
                it?.let {
                    try {
                        activity.appUpdateManager.startUpdateFlowForResult(it.info, it.type, activity, LaunchActivity.REQUEST_CODE_ACTIVITY_UPDATE_ERROR)
                    } catch (e: IntentSender.SendIntentException) {
                        Timber.e(e)
                    }
                }
            }
        }
    }
}
