// Stand-in for CameraX (androidx.camera:camera-core, not served): the reader callback AndroidImageReaderProxy sets,
// which hands each "image available" on to the proxy's listener on the listener's executor.
package androidx.camera.core

import android.media.ImageReader
import androidx.camera.core.impl.ImageReaderProxy
import java.util.concurrent.Executor

class b_2(
    private val proxy: ImageReaderProxy,
    private val executor: Executor,
    private val listener: ImageReaderProxy.OnImageAvailableListener,
) : ImageReader.OnImageAvailableListener {
    override fun onImageAvailable(reader: ImageReader) {
        executor.execute { listener.onImageAvailable(proxy) }
    }
}
