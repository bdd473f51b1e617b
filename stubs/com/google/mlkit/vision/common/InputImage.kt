// Stand-in for ML Kit (com.google.mlkit:vision-common, not served): InputImage keeps the luminance of a camera
// frame for the barcode scanner.
package com.google.mlkit.vision.common

import android.media.Image

class InputImage private constructor(
    val width: Int,
    val height: Int,
    val rotationDegrees: Int,
    internal val luminance: ByteArray
) {
    companion object {
        /** Takes the Y plane of a YUV_420_888 image, as ML Kit does. */
        @JvmStatic
        fun fromMediaImage(image: Image, rotationDegrees: Int): InputImage {
            require(rotationDegrees % 90 == 0) { "Invalid rotation. Only 0, 90, 180, 270 are supported currently." }
            val plane = image.planes[0]
            val buffer = plane.buffer
            val luminance = ByteArray(image.width * image.height)
            for (row in 0 until image.height) {
                for (col in 0 until image.width) {
                    luminance[row * image.width + col] = buffer.get(row * plane.rowStride + col * plane.pixelStride)
                }
            }
            return InputImage(image.width, image.height, rotationDegrees, luminance)
        }
    }
}
