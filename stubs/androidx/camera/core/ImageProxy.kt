// Stand-in for CameraX (androidx.camera:camera-core, not served): ImageProxy, ImageInfo and AndroidImageProxy,
// the members the app and the in-tree AndroidImageReaderProxy call.
package androidx.camera.core

import android.media.Image

interface ImageInfo {
    val rotationDegrees: Int
}

interface ImageProxy : AutoCloseable {
    val image: Image?
    val imageInfo: ImageInfo
    override fun close()
}

/** An ImageProxy over a framework Image; closing the proxy closes the image. */
class AndroidImageProxy(override val image: Image) : ImageProxy {
    override val imageInfo: ImageInfo = object : ImageInfo {
        override val rotationDegrees = 0
    }

    override fun close() = image.close()
}
