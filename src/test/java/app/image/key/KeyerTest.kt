/*
 * Checks Coil cache keys from UriKeyer and FileKeyer using Options built on the application
 * context.
 */
package app.image.key

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import coil.request.Options
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KeyerTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val options = Options(ApplicationProvider.getApplicationContext())

    /**
     * The night qualifier sets the UI mode night bits, UI_MODE_NIGHT_YES which is 32, and the key
     * is the URI followed by -32.
     */
    @Test
    @Config(qualifiers = "night")
    fun resourceUriKeyCarriesTheNightModeBits() {
        val uri = Uri.parse("android.resource://com.veldelia/drawable/ic_bitcoin")
        assertEquals("$uri-32", UriKeyer().key(uri, options))
    }

    @Test
    fun fileKeyChangesWhenTheFileIsModified() {
        val file = folder.newFile("logo.png")
        file.setLastModified(1_000_000)
        val before = FileKeyer(true).key(file, options)
        // The key is the path plus the last-modified millis, so a new time changes the key though
        // the file's content is unchanged.
        file.setLastModified(2_000_000)
        assertEquals("${file.path}:1000000", before)
        assertEquals("${file.path}:2000000", FileKeyer(true).key(file, options))
    }
}
