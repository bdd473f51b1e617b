/*
 * Exercises HashedDiskCache over a JUnit temporary folder on the real file system, with
 * Dispatchers.Unconfined as its dispatcher. Entries are written through an editor (metadata, then
 * data, then openSnapshot to commit) and read back through get. The tests cover persistence across
 * a new cache instance on the same folder, size-bounded least-recently-used eviction, and
 * single-editor locking with abort.
 */
package app.cache

import kotlinx.coroutines.Dispatchers
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class HashedDiskCacheTest {
    @get:Rule
    val folder = TemporaryFolder()

    private fun cache(maxSize: Long = 1024) =
        HashedDiskCache(maxSize, folder.root.toOkioPath(), FileSystem.SYSTEM, Dispatchers.Unconfined)

    private fun HashedDiskCache.put(key: String, data: String) {
        val editor = edit(key)!!
        fileSystem.write(editor.getMetadata()) { writeUtf8("meta") }
        fileSystem.write(editor.getData()) { writeUtf8(data) }
        // openSnapshot commits the edit; the returned snapshot is closed at once so the entry is
        // not left open.
        editor.openSnapshot()!!.close()
    }

    private fun HashedDiskCache.read(key: String) =
        get(key)?.let { snapshot -> fileSystem.read(snapshot.getData()) { readUtf8() }.also { snapshot.close() } }

    @Test
    fun committedEntriesAreReadBackUnderHashedNamesAndSurviveARestart() {
        cache().put("https://example.test/coin.png", "png bytes")

        val reopened = cache()
        assertEquals("png bytes", reopened.read("https://example.test/coin.png"))
        assertFalse(folder.root.list()!!.any { it.contains("coin") })
    }

    @Test
    fun leastRecentlyUsedEntryIsEvictedPastTheMaxSize() {
        // Each put writes 10 data bytes and 4 metadata bytes; reading a makes b the least recently
        // used, so b is the one dropped when c pushes the cache past 30 bytes.
        val cache = cache(maxSize = 30)
        cache.put("a", "0123456789")
        cache.put("b", "0123456789")
        cache.read("a")
        cache.put("c", "0123456789")
        assertNull(cache.read("b"))
        assertEquals("0123456789", cache.read("a"))
    }

    @Test
    fun anEntryHasOneEditorAndAnAbortedNewEntryIsNotKept() {
        val cache = cache()
        val editor = cache.edit("k")!!
        assertNull(cache.edit("k"))
        editor.abort()
        assertNull(cache.get("k"))
    }
}
