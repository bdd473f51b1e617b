// Stand-in for CameraX (androidx.camera:camera-core, not served): the use cases the app binds (Preview,
// ImageAnalysis) and CameraSelector. Frames come from the stand-in camera device (CameraFrame).
package androidx.camera.core

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

abstract class UseCase internal constructor() {
    /** Runs on the main thread when the bound lifecycle starts. */
    internal abstract fun activate()

    /** Runs on the main thread when the bound lifecycle stops or the use case is unbound. */
    internal abstract fun deactivate()
}

class CameraSelector private constructor() {
    companion object {
        // The stand-in device has one camera, at the back.
        @JvmField
        val DEFAULT_BACK_CAMERA = CameraSelector()
    }
}

open class Preview internal constructor() : p1_2() {
    /** Gets the camera's frame as a Bitmap: the stand-in camera has no Surface to draw into. */
    fun interface SurfaceProvider {
        fun onSurfaceRequested(frame: Bitmap)
    }

    private var surfaceProvider: SurfaceProvider? = null
    private var active = false

    fun setSurfaceProvider(provider: SurfaceProvider?) {
        surfaceProvider = provider
        if (active) activate()
    }

    override fun activate() {
        active = true
        CameraFrame.capture()?.let { surfaceProvider?.onSurfaceRequested(it.bitmap()) }
    }

    override fun deactivate() {
        active = false
    }

    class Builder {
        fun build() = Preview()
    }
}

open class ImageAnalysis internal constructor(val backpressureStrategy: Int) : p1_2() {
    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    private val main = Handler(Looper.getMainLooper())
    private val nextFrame = Runnable { deliver() }
    private var analyzer: Analyzer? = null
    private var executor: Executor? = null

    @Volatile
    private var active = false

    // True while a frame is with the analyzer: the next frame comes only after it is closed.
    private var busy = false

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.executor = executor
        this.analyzer = analyzer
        if (active && !busy) main.post(nextFrame)
    }

    override fun activate() {
        active = true
        if (!busy) main.post(nextFrame)
    }

    override fun deactivate() {
        active = false
        main.removeCallbacks(nextFrame)
    }

    private fun deliver() {
        val analyzer = analyzer ?: return
        val executor = executor ?: return
        if (!active || busy) return
        val frame = CameraFrame.capture() ?: return run { main.postDelayed(nextFrame, FRAME_INTERVAL_MS) }
        busy = true
        val proxy = AndroidImageProxy(frame.image {
            main.post {
                busy = false
                if (active) main.postDelayed(nextFrame, FRAME_INTERVAL_MS)
            }
        })
        try {
            executor.execute { analyzer.analyze(proxy) }
        } catch (e: RejectedExecutionException) {
            // The analyzer's executor was shut down: no more frames for it.
            busy = false
            this.analyzer = null
        }
    }

    class Builder {
        private var strategy = STRATEGY_KEEP_ONLY_LATEST

        fun setBackpressureStrategy(strategy: Int) = apply { this.strategy = strategy }

        fun build() = ImageAnalysis(strategy)
    }

    companion object {
        const val STRATEGY_KEEP_ONLY_LATEST = 0
        private const val FRAME_INTERVAL_MS = 100L
    }
}
