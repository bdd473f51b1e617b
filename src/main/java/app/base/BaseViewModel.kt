/*
 * Android view model base that exposes the shared error reporter from AppContext.
 */
package app.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import errors.AppContext

abstract class BaseViewModel(application: Application, savedStateHandle: SavedStateHandle): AndroidViewModel(application) {
    // created lazily on first use
     val errorHandler by lazy {
         AppContext.getInstance()
     }
}
