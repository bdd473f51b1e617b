package launch2

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.base.ActivityViewModel

/**
 * The launch activity's own view model; the launch work itself is LaunchVM's.
 */
class LaunchActivityViewModel(app: Application, savedStateHandle: SavedStateHandle) : ActivityViewModel(app, savedStateHandle)
