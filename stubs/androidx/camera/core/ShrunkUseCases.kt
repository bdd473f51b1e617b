// Stand-in for CameraX (androidx.camera:camera-core, not served): the use cases under the shrunk names the in-tree
// CameraX copies and the app's scanner binding call. p1_2 is UseCase, f0_2 ImageAnalysis, c1_2 Preview and q_2
// CameraSelector, beside ImageCapture and CameraFilter; they run on the stand-in camera device like the public ones.
package androidx.camera.core

import android.util.Size
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.g_2
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.PreviewConfig
import androidx.camera.core.impl.p_2
import java.util.concurrent.Executor

abstract class p1_2 internal constructor() : UseCase() {
    // The stand-in device has one camera, "0".
    private val cameraId = "0"
    private var sessionConfig: p_2? = null
    private var resets = 0

    /** isCurrentCamera: whether the use case is attached to that camera. */
    fun i(cameraId: String) = this.cameraId == cameraId

    /** updateSessionConfig. */
    fun y(config: p_2) {
        sessionConfig = config
    }

    /** notifyReset: the camera picks up the new session config. */
    fun l() {
        resets++
    }
}

/** ImageAnalysis; o is the reader's surface, l the analyzer and its executor, n the analyzer set last. */
open class f0_2(config: g_2) : ImageAnalysis(config.options.f(g_2.y, STRATEGY_KEEP_ONLY_LATEST) as Int) {
    @JvmField
    var o: DeferrableSurface? = null

    @JvmField
    val l = AnalyzerCache()

    @JvmField
    val m = Any()

    @JvmField
    var n: a_2? = null

    /** createPipeline: a session config over a new surface for the analysis frames. */
    fun z(cameraId: String, config: g_2, resolution: Size): p_2.b_2 {
        val surface = DeferrableSurface()
        o = surface
        return p_2.b_2().a(surface)
    }

    /** notifyActive: frames go to the analyzer l holds, on l's executor. */
    fun k() = setAnalyzer({ command -> l.g?.execute(command) }) { image ->
        l.a?.e(object : u0_2, ImageProxy by image {}) ?: image.close()
    }

    /** The analyzer with its executor (r guards them), and the frame kept for it. */
    class AnalyzerCache {
        @JvmField
        val r = Any()

        @JvmField
        var a: a_2? = null

        @JvmField
        var g: Executor? = null
        private var cached: ImageProxy? = null

        /** clearCache: closes and drops the kept frame. */
        @Synchronized
        fun d() {
            cached?.close()
            cached = null
        }
    }

    /** Analyzer: gets each frame. */
    fun interface a_2 {
        fun e(image: u0_2)
    }

    /** Builder over an options bundle; b() builds the config. */
    class c_2(private val options: MutableOptionsBundle) {
        fun b() = g_2(options)
    }

    /** The analysis defaults. */
    class d_2

    companion object {
        @JvmField
        val p = d_2()
    }
}

/** Preview; C sets the surface provider, r holds the defaults. */
open class c1_2 internal constructor() : Preview() {
    /** createPipeline: a session config over a new surface for the preview. */
    fun z(cameraId: String, config: PreviewConfig, resolution: Size): p_2.b_2 = p_2.b_2().a(DeferrableSurface())

    fun C(provider: Preview.SurfaceProvider?) = setSurfaceProvider(provider)

    /** Builder: a holds the options. */
    class b_2 {
        @JvmField
        val a: MutableOptionsBundle = MutableOptionsBundle.C()

        fun c() = c1_2()
    }

    /** The preview's default config. */
    class c_2

    /** SurfaceProvider that answers a surface request. */
    fun interface d_2 {
        fun a(request: o1_2)
    }

    companion object {
        @JvmField
        val r = c_2()
    }
}

/** ImageCapture: the stand-in device takes no stills, so binding it only reserves the camera. */
class ImageCapture internal constructor() : p1_2() {
    override fun activate() {}

    override fun deactivate() {}

    /** Builder: a holds the options. */
    class e_2 {
        @JvmField
        val a: MutableOptionsBundle = MutableOptionsBundle.C()

        fun c() = ImageCapture()
    }

    class h_2 {
        /** The capture callback. */
        interface b_2
    }
}

/** CameraFilter. */
interface CameraFilter

/** CameraSelector made of camera filters; the stand-in device's one camera passes them all. */
class q_2(val filters: LinkedHashSet<CameraFilter>)
