/*
 * Marks view models usable by ViewModelFragment, adding nothing to BaseViewModel.
 */
package app.base

import android.app.Application
import androidx.lifecycle.SavedStateHandle

abstract class FragmentViewModel(application: Application, savedStateHandle: SavedStateHandle) :
    BaseViewModel(application, savedStateHandle)
