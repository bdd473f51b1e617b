/*
 * Keeps the unlock callback that the lock screen fragment hands over after it is created.
 */
package applock

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.base.FragmentViewModel

class LockViewModel(app: Application, savedStateHandle: SavedStateHandle) : FragmentViewModel(app, savedStateHandle) {

    var unlockCallback: LockCallback? = null
}
