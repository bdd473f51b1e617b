/*
 * Builds Coil cache keys for files, from the path alone or, when enabled, the path plus its
 * modification time.
 */
package app.image.key

import java.io.File

import coil.key.Keyer
import coil.request.Options

internal class FileKeyer(val useLastModified: Boolean) : Keyer<File> {

    override fun key(data: File, options: Options): String {
        if (useLastModified) {
            val lastModified = data.lastModified()
            return "${data.path}:$lastModified"
        } else {
            return data.path
        }
    }
}
