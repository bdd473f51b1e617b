/*
 * Marks view models usable by BaseActivity, adding nothing to BaseViewModel.
 */
package app.base

import android.app.Application
import androidx.lifecycle.SavedStateHandle

abstract class ActivityViewModel(application: Application, savedStateHandle: SavedStateHandle) :
    BaseViewModel(application, savedStateHandle) {

}
