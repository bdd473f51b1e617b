/*
 * Writes the bitmap kept in the shared holder to a PNG in app-private storage and posts a content
 * URI for it to shareUri. The flow emits exactly one value: the URI, or null when there is no
 * bitmap, the file can't be written, or FileProvider rejects it. So generateQrCode must run first.
 */
package app.receive

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import app.base.Event
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.flow.flow
import timber.log.Timber

suspend fun ReceiveViewModel.prepareForSharing(context: Context) {
    analytics.logEvent("${selectedCoin.value.ticker}_RECEIVE_SHARE", null)
    val saveQr = flow<Uri?> {
        cryptoQR.bitmap?.run {
            suspend fun saveToFile(): File? = runCatching {
                // Uses a fixed file name, so each share overwrites the previous image.
                File(context.filesDir, "images")
                    .apply { if (!exists()) mkdirs() }
                    .let { File(it, "shared-crypto-qr.png") }
                    .let {
                        // If compress reports failure, the result is null rather than a partly
                        // written file.
                        FileOutputStream(it).use { stream ->
                            if (compress(Bitmap.CompressFormat.PNG, 100, stream)) it else null
                        }
                    }
            }.onFailure { Timber.d("saveToFile: $it") }.getOrNull()
            emit(
                saveToFile()?.run {
                    try {
                        FileProvider.getUriForFile(context, "com.example.fileprovider", this)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                })
        } ?: emit(null)
    }
    // A null URI is posted as null, not wrapped in an Event.
    saveQr.collect { uri -> shareUri.postValue(uri?.let { Event(it) }) }
}
