// Stand-in for Compose UI graphics' internal AndroidImageBitmap; hands on to asImageBitmap().
package q1

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

/** The ImageBitmap that wraps an android Bitmap, kept in b. */
class AndroidImageBitmap(val b: Bitmap) : ImageBitmap by b.asImageBitmap()
