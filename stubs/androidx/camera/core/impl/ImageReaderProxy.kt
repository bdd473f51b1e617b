// Stand-in for CameraX (androidx.camera:camera-core, not served): ImageReaderProxy, the reader interface the in-tree
// AndroidImageReaderProxy implements, with the members it overrides.
package androidx.camera.core.impl

import android.view.Surface
import androidx.camera.core.ImageProxy
import java.util.concurrent.Executor

interface ImageReaderProxy : AutoCloseable {
    fun interface OnImageAvailableListener {
        fun onImageAvailable(imageReader: ImageReaderProxy)
    }

    fun getSurface(): Surface?
    fun acquireLatestImage(): ImageProxy?
    fun acquireNextImage(): ImageProxy?
    fun setOnImageAvailableListener(listener: OnImageAvailableListener, executor: Executor)
    fun clearOnImageAvailableListener()
    fun getWidth(): Int
    fun getHeight(): Int
    fun getMaxImages(): Int
    fun getImageFormat(): Int
    override fun close()
}
