package app.solvatro.screens

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.receive.prepareForSharing
import app.receive.ReceiveViewModel
import kotlinx.coroutines.launch

/** Share callback: starts sharing in the view model's scope. */
class ReceiveShareAction(
    private val viewModel: ReceiveViewModel,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // Runs on the IO dispatcher; clearing the view model cancels it.
        viewModel.viewModelScope.launch(viewModel.dispatchers.io()) {
            viewModel.prepareForSharing(context)
        }
    }
}
