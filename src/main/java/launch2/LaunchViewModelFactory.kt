/*
 * Builds the launch activity's LaunchVM from that activity's app component when a
 * ViewModelProvider asks for it.
 */
package launch2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.launch.LaunchVM
import com.veldelia.launch.LaunchActivity

/**
 * The unchecked cast holds because the branch is taken only when modelClass is exactly LaunchVM.
 */
@Suppress("UNCHECKED_CAST")
class LaunchViewModelFactory(modelClass: Class<*>, private val activity: LaunchActivity) : ViewModelProvider.Factory {
    /**
     * Only LaunchVM is built, from the activity's provideLaunchVM(). Any other class throws
     * IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass == LaunchVM::class.java -> activity.appComponent
                .provideLaunchVM()
                .get() as T

            else -> throw IllegalArgumentException("Unexpected argument: $modelClass")
        }
    }
}
