package w0

import android.app.Dialog
import androidx.compose.runtime.mutableStateOf

/** Holds the dialog on screen, if any. */
class DialogHolder {
    val currentDialog = mutableStateOf<Dialog?>(null)
}
