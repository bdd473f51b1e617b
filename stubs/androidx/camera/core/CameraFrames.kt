// Stand-in for the camera device behind CameraX (a device, not a library): each capture reads the image file named
// by the system property "camera.image" (what the lens sees) and gives it as a Bitmap (preview) or as a
// YUV_420_888 android.media.Image whose one plane holds the luminance (analysis).
package androidx.camera.core

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.media.Image
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean
import javax.imageio.ImageIO

internal class CameraFrame(val width: Int, val height: Int, private val argb: IntArray) {

    fun bitmap(): Bitmap = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888)

    /** The frame as a camera Image; [onClose] runs once, when the image is closed. */
    fun image(onClose: () -> Unit): Image {
        // BT.601 luma, as a camera's Y plane carries it
        val luma = ByteArray(argb.size) { i ->
            val c = argb[i]
            ((((c shr 16) and 0xff) * 299 + ((c shr 8) and 0xff) * 587 + (c and 0xff) * 114) / 1000).toByte()
        }
        val closed = AtomicBoolean()
        val taken = System.nanoTime()
        return object : Image() {
            override fun getFormat() = ImageFormat.YUV_420_888
            override fun getWidth() = this@CameraFrame.width
            override fun getHeight() = this@CameraFrame.height
            override fun getTimestamp() = taken
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun getPlanes(): Array<Plane> = arrayOf(object : Plane() {
                override fun getRowStride() = this@CameraFrame.width
                override fun getPixelStride() = 1
                override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(luma).asReadOnlyBuffer()
            })
            override fun close() {
                if (closed.compareAndSet(false, true)) onClose()
            }
        }
    }

    companion object {
        /** What the camera sees now, or null when no image file is in front of it. */
        fun capture(): CameraFrame? {
            val file = System.getProperty("camera.image")?.let(::File)?.takeIf { it.isFile } ?: return null
            val picture = ImageIO.read(file) ?: return null
            val argb = picture.getRGB(0, 0, picture.width, picture.height, null, 0, picture.width)
            return CameraFrame(picture.width, picture.height, argb)
        }
    }
}
