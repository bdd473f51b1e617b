package q1

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

/** Shrunk name of the ImageBitmap that wraps an android Bitmap, kept in b. */
class c_2(val b: Bitmap) : ImageBitmap by b.asImageBitmap()
