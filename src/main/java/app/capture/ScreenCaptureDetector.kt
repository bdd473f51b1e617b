package app.capture

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.WindowManager
import androidx.core.content.ContextCompat
import dispatchers.DefaultDispatcherProvider
import dispatchers.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import logging.Logger
import java.lang.ref.WeakReference

/**
 * `ScreenCaptureDetector` detects when the user takes a screenshot
 * by observing changes in the MediaStore content.
 *
 * @param activity   The activity in which this detector is used.
 * @param scope      CoroutineScope to launch detection coroutine.
 * @param dispatcherProvider Provides the coroutine dispatcher, defaults to [DefaultDispatcherProvider].
 */
internal class ScreenCaptureDetector(
  activity: Activity, private val scope: CoroutineScope,
  private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) {
  /**
   * A weak reference keeps the detector from holding the activity; every use becomes a no-op once
   * it is gone.
   */
  private val activityRef = WeakReference(activity)
  var onScreenshot: ScreenshotListener? = null
  private var detectionJob: Job? = null
  private var lastUri: Uri? = null

  /**
   * Starts the screenshot detection by observing MediaStore changes and setting FLAG_SECURE.
   */
  fun start() {
    // Check for permission to read media images
    if (!hasPermission()) {
      val permissionName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        Manifest.permission.READ_MEDIA_IMAGES
      } else {
        Manifest.permission.READ_EXTERNAL_STORAGE
      }
      // Detection starts without waiting for the grant; uris that arrive before it are dropped in
      // processMediaUri.
      activityRef.get()?.requestPermissions(arrayOf(permissionName), 1)
    }

    // Observe MediaStore for image additions; a repeated start (each composition of a guarded
    // screen) keeps the running observer, so a change on its way to it is not dropped.
    if (detectionJob?.isActive == true) return
    detectionJob = scope.launch(dispatcherProvider.dispatcher()) {
      callbackFlow {
        val handler = Handler(Looper.getMainLooper())
        val observer = object : ContentObserver(handler) {
          override fun onChange(selfChange: Boolean, uri: Uri?) {
            // trySend never suspends the main-looper callback; a uri is dropped if the channel
            // cannot take it.
            uri?.let { trySend(it) }
          }
        }

        // Register media store observer
        activityRef.get()?.contentResolver?.registerContentObserver(
          MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer
        )

        // Runs when the job is cancelled in stop(), so the observer never outlives detection.
        awaitClose {
          activityRef.get()?.contentResolver?.unregisterContentObserver(observer)
        }
      }
        .collect { uri ->
          try {
            activityRef.get()?.let { context ->
              processMediaUri(context, uri)
            }
          } catch (e: Throwable) {
            Logger.log("Failed to register screenshot detection.")
          }
        }
    }

    // Prevent screenshots
    activityRef.get()?.window?.setFlags(
      WindowManager.LayoutParams.FLAG_SECURE,
      WindowManager.LayoutParams.FLAG_SECURE
    )
  }

  /**
   * Checks whether the media at [uri] looks like a screenshot and notifies the listener.
   */
  private fun processMediaUri(context: Context, uri: Uri) {
    // The same uri reported twice in a row yields one notification. It is recorded before the
    // permission check, so a uri skipped for lack of permission is not retried.
    if (lastUri == uri) {
      return
    }
    lastUri = uri

    // Only proceed if permission is granted and job is active
    if (!hasPermission() || detectionJob == null) return

    val projection = arrayOf(
      MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.ImageColumns.RELATIVE_PATH
    )
    // A null cursor means no notification.
    context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
      while (cursor.moveToNext()) {
        val relativePathIndex =
          cursor.getColumnIndex(MediaStore.Images.ImageColumns.RELATIVE_PATH)
        val displayNameIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME)
        val name = cursor.getString(displayNameIndex)
        val relativePath = cursor.getString(relativePathIndex)

        // Either column matching ends the scan, so one uri notifies at most once.
        if (name.isScreenshotName() || relativePath.isScreenshotName()) {
          activityRef.get()?.runOnUiThread { onScreenshot?.onScreenshot() }
          break
        }
      }
    }
  }

  /**
   * Helper to check if a filename corresponds to a screenshot.
   */
  private fun String?.isScreenshotName(): Boolean {
    // Null is never a screenshot name.
    return this?.contains("screenshot", true) == true
  }

  /**
   * Checks if the app has permission to read images.
   */
  fun hasPermission(): Boolean {
    val permissionName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      Manifest.permission.READ_MEDIA_IMAGES
    } else {
      Manifest.permission.READ_EXTERNAL_STORAGE
    }
    return activityRef.get()?.let {
      ContextCompat.checkSelfPermission(it, permissionName) == PackageManager.PERMISSION_GRANTED
    } ?: false
  }

  /**
   * Stops detection and removes FLAG_SECURE.
   */
  fun stop() {
    // Clears FLAG_SECURE even if something else set it.
    activityRef.get()?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)

    detectionJob?.cancel()
    detectionJob = null
  }
}
