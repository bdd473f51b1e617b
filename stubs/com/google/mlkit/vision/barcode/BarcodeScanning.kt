// Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning, native, not served): the scanner client
// hands each frame to ZXing (com.google.zxing:core) on a background thread.
package com.google.mlkit.vision.barcode

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.GenericMultipleBarcodeReader
import java.io.Closeable
import java.util.EnumMap
import java.util.concurrent.Executors

class BarcodeScannerOptions private constructor(internal val formats: Int) {
    class Builder {
        private var formats = Barcode.FORMAT_ALL_FORMATS

        fun setBarcodeFormats(format: Int, vararg moreFormats: Int) = apply {
            formats = moreFormats.fold(format) { all, f -> all or f }
        }

        fun build() = BarcodeScannerOptions(formats)
    }
}

interface BarcodeScanner : Closeable {
    fun process(image: InputImage): Task<MutableList<Barcode>>
}

object BarcodeScanning {
    // ML Kit runs detection on one shared background thread.
    private val detector = Executors.newSingleThreadExecutor { Thread(it, "barcode-detector").apply { isDaemon = true } }

    private val zxingFormats = mapOf(
        Barcode.FORMAT_CODE_128 to BarcodeFormat.CODE_128, Barcode.FORMAT_CODE_39 to BarcodeFormat.CODE_39,
        Barcode.FORMAT_CODE_93 to BarcodeFormat.CODE_93, Barcode.FORMAT_CODABAR to BarcodeFormat.CODABAR,
        Barcode.FORMAT_DATA_MATRIX to BarcodeFormat.DATA_MATRIX, Barcode.FORMAT_EAN_13 to BarcodeFormat.EAN_13,
        Barcode.FORMAT_EAN_8 to BarcodeFormat.EAN_8, Barcode.FORMAT_ITF to BarcodeFormat.ITF,
        Barcode.FORMAT_QR_CODE to BarcodeFormat.QR_CODE, Barcode.FORMAT_UPC_A to BarcodeFormat.UPC_A,
        Barcode.FORMAT_UPC_E to BarcodeFormat.UPC_E, Barcode.FORMAT_PDF417 to BarcodeFormat.PDF_417,
        Barcode.FORMAT_AZTEC to BarcodeFormat.AZTEC
    )

    @JvmStatic
    fun getClient(options: BarcodeScannerOptions): BarcodeScanner = object : BarcodeScanner {
        @Volatile
        private var closed = false

        override fun process(image: InputImage): Task<MutableList<Barcode>> {
            if (closed) return Tasks.forException(IllegalStateException("This detector is already closed!"))
            return Tasks.call(detector) { decode(image, options.formats) }
        }

        override fun close() {
            closed = true
        }
    }

    private fun decode(image: InputImage, formats: Int): MutableList<Barcode> {
        val hints = EnumMap<DecodeHintType, Any>(DecodeHintType::class.java)
        hints[DecodeHintType.TRY_HARDER] = true
        if (formats != Barcode.FORMAT_ALL_FORMATS) {
            hints[DecodeHintType.POSSIBLE_FORMATS] = zxingFormats.filterKeys { it and formats != 0 }.values.toList()
        }
        // The image's rotationDegrees goes unused, so each frame is decoded as captured, while ML
        // Kit first turns the image by that rotation.
        val source = PlanarYUVLuminanceSource(
            image.luminance, image.width, image.height, 0, 0, image.width, image.height, false
        )
        val results = try {
            GenericMultipleBarcodeReader(MultiFormatReader()).decodeMultiple(BinaryBitmap(HybridBinarizer(source)), hints)
        } catch (e: NotFoundException) {
            return mutableListOf()
        }
        val formatOf = zxingFormats.entries.associate { (k, v) -> v to k }
        // A ZXing format with no entry in zxingFormats gets 0, the value of FORMAT_ALL_FORMATS
        // here; ML Kit gives an unrecognised code FORMAT_UNKNOWN, which is -1.
        return results.mapTo(mutableListOf()) { Barcode(formatOf[it.barcodeFormat] ?: 0, it.text) }
    }
}
