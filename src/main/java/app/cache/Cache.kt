package app.cache

import app.io.FileSystem
import app.io.Path

/**
 * A disk cache of entries made of a metadata file and a data file.
 */
interface Cache {
    val fileSystem: FileSystem

    // Null while the entry is being edited elsewhere.
    fun edit(key: String): Editor?

    fun get(key: String): Snapshot?

    /** Writes one entry: the caller writes the two files, then commits with openSnapshot or aborts. */
    interface Editor {
        fun getMetadata(): Path
        fun getData(): Path
        fun abort()
        fun openSnapshot(): Snapshot?
    }

    /** Reads one entry; its files stay in place until it is closed. */
    interface Snapshot {
        fun getData(): Path
        fun getMetadata(): Path
        fun edit(): Editor?
        fun close()
    }
}
