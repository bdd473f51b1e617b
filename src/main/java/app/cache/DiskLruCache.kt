/*
 * Callers take an LruEditor from edit, write the file it hands out for each index, then call
 * complete; they read through an LruSnapshot from get and must close it. Both public entry points
 * run initialize first. All changes to the cache's state happen under its monitor, which the
 * editor and snapshot also lock. Each entry's editor and reader count decide which entries a trim
 * may delete, and the running size decides when a trim is launched.
 */
package app.cache

import app.concurrent.Dispatcher
import app.io.FileSystem
import app.io.Path
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * A size-bounded cache of entries in [directory], each made of [valueCount] files named
 * "<key>.<index>". An edit writes "<key>.<index>.tmp" files that replace the entry's files when it
 * is committed. When the files outgrow [maxSize], the least recently used entries that are neither
 * edited nor read are deleted on [dispatcher]. The entries on disk are found again on first use;
 * a directory written under another [appVersion] is cleared.
 */
class DiskLruCache(
    private val fileSystem: FileSystem,
    private val directory: Path,
    dispatcher: Dispatcher,
    private val maxSize: Long,
    private val appVersion: Int,
    private val valueCount: Int,
) {
    /**
     * Access-ordered (third argument true): get and getOrPut move the entry to the end, so
     * iteration starts at the least recently used entry, which trimToSize deletes first.
     */
    private val entries = LinkedHashMap<String, Entry>(0, 0.75f, true)
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    /**
     * The sum in bytes of all committed file lengths, compared with maxSize after each commit and
     * each snapshot close.
     */
    private var size = 0L
    private var initialized = false

    inner class Entry(val key: String) {
        val lengths = LongArray(valueCount)
        var readable = false
        var editor: LruEditor? = null
        var readers = 0
        fun cleanFile(index: Int) = directory / "$key.$index"
        fun dirtyFile(index: Int) = directory / "$key.$index.tmp"
    }

    @Synchronized
    private fun initialize() {
        if (initialized) return
        initialized = true
        fileSystem.createDirectories(directory)
        val version = directory / "version"
        // A stored version that differs, e.g. "3" against appVersion 4, wipes the whole directory;
        // a missing version file leaves the contents as they are.
        if (fileSystem.exists(version) && fileSystem.read(version) { readUtf8() } != appVersion.toString()) {
            fileSystem.deleteRecursively(directory)
            fileSystem.createDirectories(directory)
        }
        fileSystem.write(version) { writeUtf8(appVersion.toString()) }
        // No editor exists yet, so every .tmp file comes from an edit that never completed;
        // deleting them first also keeps them out of the key scan below.
        fileSystem.list(directory).map { it.name }.filter { it.endsWith(".tmp") }
            .forEach { fileSystem.delete(directory / it) }
        // A key is the name up to its last dot ("photo.1" gives "photo"); "version" has no dot,
        // comes back whole and is skipped by name; a key is kept only when all its files 0 until
        // valueCount exist.
        fileSystem.list(directory).map { it.name.substringBeforeLast('.') }.distinct()
            .filter { key -> key != "version" && (0 until valueCount).all { fileSystem.exists(directory / "$key.$it") } }
            .forEach { key ->
                val entry = Entry(key).apply { readable = true }
                for (i in 0 until valueCount) entry.lengths[i] = fileSystem.metadata(entry.cleanFile(i)).size ?: 0L
                size += entry.lengths.sum()
                entries[key] = entry
            }
    }

    @Synchronized
    fun edit(key: String): LruEditor? {
        initialize()
        val entry = entries.getOrPut(key) { Entry(key) }
        // One editor per entry: a second edit of the same key gets null until the first one
        // completes.
        if (entry.editor != null) return null
        return LruEditor(entry).also { entry.editor = it }
    }

    @Synchronized
    operator fun get(key: String): LruSnapshot? {
        initialize()
        // An entry that edit created but that was never committed isn't readable, so get returns
        // null for it.
        val entry = entries[key]?.takeIf { it.readable } ?: return null
        // While this count is above zero, trimToSize leaves the entry's files alone.
        entry.readers++
        return LruSnapshot(entry)
    }

    @Synchronized
    private fun completeEdit(editor: LruEditor, success: Boolean) {
        val entry = editor.entry
        // An editor that no longer owns the entry, e.g. one already completed, does nothing, so a
        // second complete call has no effect.
        if (entry.editor !== editor) return
        for (i in 0 until valueCount) {
            val dirty = entry.dirtyFile(i)
            if (success && fileSystem.exists(dirty)) {
                fileSystem.atomicMove(dirty, entry.cleanFile(i))
                val length = fileSystem.metadata(entry.cleanFile(i)).size ?: 0L
                // Size moves by the change in length: a 300-byte file replaced by a 500-byte one
                // adds 200.
                size += length - entry.lengths[i]
                entry.lengths[i] = length
            } else {
                fileSystem.delete(dirty)
                // A committed index with no written file gets an empty clean file, so every index
                // file of the entry exists.
                if (success) fileSystem.write(entry.cleanFile(i)) {}
            }
        }
        entry.editor = null
        if (success) entry.readable = true
        // An aborted first edit drops the placeholder entry that edit created.
        if (!entry.readable) entries.remove(entry.key)
        if (size > maxSize) scope.launch { trimToSize() }
    }

    @Synchronized
    private fun trimToSize() {
        // Filter copies the idle entries, eldest first, so removing from entries inside the loop
        // doesn't disturb this iterator; entries being edited or read can keep size above maxSize.
        val idle = entries.values.filter { it.editor == null && it.readers == 0 }.iterator()
        while (size > maxSize && idle.hasNext()) {
            val entry = idle.next()
            for (i in 0 until valueCount) fileSystem.delete(entry.cleanFile(i))
            size -= entry.lengths.sum()
            entries.remove(entry.key)
        }
    }

    inner class LruEditor(val entry: Entry) {
        val diskLruCache get() = this@DiskLruCache

        // The file to write value [index] into; it is created empty.
        fun source(index: Int): Path = synchronized(diskLruCache) {
            // Created empty so that the file exists before the caller writes it; completeEdit
            // moves it over the clean file on success.
            entry.dirtyFile(index).also { if (!fileSystem.exists(it)) fileSystem.write(it) {} }
        }

        fun complete(success: Boolean) = completeEdit(this, success)
    }

    inner class LruSnapshot(val entry: Entry) {
        val diskLruCache get() = this@DiskLruCache
        private var closed = false

        fun source(index: Int): Path = entry.cleanFile(index)

        fun close() = synchronized(diskLruCache) {
            // The flag lets close run only once, so the reader count drops once per snapshot.
            if (!closed) {
                closed = true
                entry.readers--
                if (size > maxSize) scope.launch { trimToSize() }
            }
        }
    }
}
