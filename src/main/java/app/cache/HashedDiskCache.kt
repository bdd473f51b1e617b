/*
 * Wraps a DiskLruCache so every caller key is turned into the hex SHA-256 of its UTF-8 bytes
 * before any edit or lookup. Each entry holds two files, index 0 for metadata and index 1 for
 * data. The editor and snapshot wrappers can turn into each other, and each such switch runs while
 * holding a lock on the DiskLruCache instance.
 */
package app.cache

import app.concurrent.Dispatcher
import app.io.ByteString
import app.io.FileSystem
import app.io.Path

/**
 * A disk cache backed by a [DiskLruCache] that stores each entry under the SHA-256 hash of its key
 * instead of the key itself.
 */
class HashedDiskCache(
    @JvmField val maxSize: Long,
    @JvmField val directory: Path,
    fileSystem: FileSystem,
    dispatcher: Dispatcher,
) : Cache {

    /**
     * valueCount = 2 gives each entry exactly the two files the wrappers address as index 0 and 1.
     */
    @JvmField
    val cache = DiskLruCache(
        fileSystem = fileSystem,
        directory = directory,
        dispatcher = dispatcher,
        maxSize = maxSize,
        appVersion = 1,
        valueCount = 2
    )

    override val fileSystem: FileSystem = fileSystem

    override fun edit(key: String): Cache.Editor? {
        // Any key, whatever its length or characters, maps to a 64-character hex name; a null from
        // the underlying edit passes through as null.
        val hashedKey = with(ByteString) { key.encodeUtf8() }.sha256().hex()
        return cache.edit(hashedKey)?.let(::HashedEditor)
    }

    class HashedEditor(@JvmField val editor: DiskLruCache.LruEditor) : Cache.Editor {

        // File 0 of an entry holds its metadata, file 1 its data.
        override fun getMetadata(): Path = editor.source(0)

        override fun getData(): Path = editor.source(1)

        override fun abort() = editor.complete(false)

        override fun openSnapshot(): Cache.Snapshot? {
            // Commit and re-read happen under one lock, so no other thread on this lock can run
            // between the commit and the get.
            return synchronized(editor.diskLruCache) {
                editor.complete(true)
                editor.diskLruCache.get(editor.entry.key)
            }?.let(::HashedSnapshot)
        }
    }

    override fun get(key: String): Cache.Snapshot? {
        val hashedKey = with(ByteString) { key.encodeUtf8() }.sha256().hex()
        return cache[hashedKey]?.let(::HashedSnapshot)
    }

    class HashedSnapshot(@JvmField val snapshot: DiskLruCache.LruSnapshot) : Cache.Snapshot {

        override fun getData(): Path = snapshot.source(1)

        override fun getMetadata(): Path = snapshot.source(0)

        override fun edit(): Cache.Editor? {
            // The snapshot is closed before editing its key, and both steps run under the same
            // lock.
            return synchronized(snapshot.diskLruCache) {
                snapshot.close()
                snapshot.diskLruCache.edit(snapshot.entry.key)
            }?.let(::HashedEditor)
        }

        override fun close() = snapshot.close()
    }
}
