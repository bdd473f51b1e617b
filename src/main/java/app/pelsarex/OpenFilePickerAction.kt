package app.pelsarex

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher

/**
 * A lambda function used to open the file picker for any file type.
 *
 * @return - A lambda that launches the given file picker.
 */
fun OpenFilePickerAction(launcher: ManagedActivityResultLauncher<String, Uri?>): () -> Unit = {
    launcher.launch("*/*")
}
