/*
 * Checks ScreenCaptureDetector against a fake MediaStore provider registered under the media
 * authority. While started, the activity window carries FLAG_SECURE and the detector registers a
 * content observer on external images; of two change notices, only the picture named as a
 * screenshot is reported to onScreenshot. Stopping clears the flag again.
 */
package app.capture

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.WindowManager
import app.market.awaitMain
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenCaptureDetectorTest {
    /** The device's picture store: picture 2 is a screenshot, the others are photos. */
    class Pictures : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query returns one row filling the requested projection's columns in order: a
         * screenshot-style file name for ID 2, a photo name otherwise, both under Pictures/.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(projection).apply { addRow(arrayOf(if (uri.lastPathSegment == "2") "Screenshot_20261215.png" else "IMG_0001.jpg", "Pictures/")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun blocksScreenshotsWhileOnAndReportsOneTaken() {
        Robolectric.setupContentProvider(Pictures::class.java, MediaStore.AUTHORITY)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Reading the picture store needs READ_MEDIA_IMAGES granted before the detector starts.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val scope = MainScope()
        var reported = 0
        val detector = ScreenCaptureDetector(activity, scope).apply { onScreenshot = ScreenshotListener { reported++ } }
        val secure = { activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0 }

        detector.start()
        assertTrue(secure())
        // The observer may appear later than start returns, so the notices are sent only once one
        // is registered; notices sent earlier would go unseen.
        awaitMain { shadowOf(activity.contentResolver).getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).isNotEmpty() }
        activity.contentResolver.notifyChange(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), null)
        activity.contentResolver.notifyChange(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "2"), null)
        // Waits for the first report, then checks that only one of the two changes was counted.
        awaitMain { reported > 0 }
        assertEquals(1, reported)

        detector.stop()
        assertTrue(!secure())
        scope.cancel()
    }
}
