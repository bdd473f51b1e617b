/*
 * Adds nothing to ActivityViewModel, only passing it the application and saved state.
 */
package app.home

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.base.ActivityViewModel

class HelpViewModel(app: Application, savedStateHandle: SavedStateHandle) : ActivityViewModel(app, savedStateHandle)
