/*
 * Builds Coil cache keys for URIs; most URIs are keyed by their plain string.
 */
package app.image.key

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri

import coil.key.Keyer
import coil.request.Options

class UriKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: Options): String {
        return when {
            // Android resource URIs get the night-mode bits appended, so light and dark variants
            // of one resource are cached apart.
            data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE -> {
                "$data-${options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
            }
            else -> data.toString()
        }
    }
}
