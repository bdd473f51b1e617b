// Stand-in for CameraX (androidx.camera:camera-core, not served): SurfaceRequest.Result and SafeCloseImageReaderProxy,
// the members the in-tree e0_2 calls.
package androidx.camera.core

import android.view.Surface
import androidx.camera.core.impl.ImageReaderProxy

class SurfaceRequest private constructor() {
    /** What became of a requested surface: a RESULT_* code (4: the surface will not be provided) and the surface. */
    class Result private constructor(val resultCode: Int, val surface: Surface) {
        companion object {
            @JvmStatic
            fun of(resultCode: Int, surface: Surface) = Result(resultCode, surface)
        }
    }
}

/** Wraps a reader so it can be closed once its pipeline is torn down. */
class SafeCloseImageReaderProxy(private val reader: ImageReaderProxy) {
    private var closed = false

    /** Stops the reader's callbacks and closes it; later calls do nothing. */
    @Synchronized
    fun safeClose() {
        if (closed) return
        closed = true
        reader.clearOnImageAvailableListener()
        reader.close()
    }
}
