/*
 * Maps a theme and resource id to weakly held vector entries, so unused entries can be garbage
 * collected.
 */
package app.ui.theme

import android.content.res.Resources
import java.lang.ref.WeakReference

class ImageVectorCache {

    val cache = HashMap<Key, WeakReference<ImageVectorEntry>>()

    data class Key(val theme: Resources.Theme, val id: Int)

    data class ImageVectorEntry(val imageVector: androidx.compose.ui.graphics.vector.ImageVector, val configFlags: Int)
}
