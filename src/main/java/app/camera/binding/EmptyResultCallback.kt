/*
 * No-op AndroidView update: the preview view is never changed after creation.
 */
package app.camera.binding

import androidx.camera.view.PreviewView

internal val EmptyResultCallback: (PreviewView) -> Unit = { }
