// Stand-in for CameraX (androidx.camera:camera-core, not served): the config types under the shrunk names the app's
// scanner binding calls. e_2 is Config (a_2 an option, c_2 its priority), g_2
// ImageAnalysisConfig, h_2 ImageCaptureConfig, beside MutableOptionsBundle and ImageOutputConfig's options.
package androidx.camera.core.impl

interface e_2 {
    class a_2(val id: String)

    enum class c_2 { ALWAYS_OVERRIDE, REQUIRED, OPTIONAL }
}

class MutableOptionsBundle private constructor() {
    private val options = LinkedHashMap<e_2.a_2, Any?>()

    /** insertOption (the stand-in keeps the last value, whatever its priority). */
    fun E(option: e_2.a_2, priority: e_2.c_2, value: Any?) {
        options[option] = value
    }

    /** retrieveOption. */
    fun f(option: e_2.a_2, defaultValue: Any?): Any? = if (option in options) options[option] else defaultValue

    companion object {
        @JvmStatic
        fun C() = MutableOptionsBundle()
    }
}

interface ImageOutputConfig {
    companion object {
        @JvmField
        val k = e_2.a_2("camerax.core.imageOutput.targetAspectRatio")

        @JvmField
        val l = e_2.a_2("camerax.core.imageOutput.targetRotation")

        @JvmField
        val m = e_2.a_2("camerax.core.imageOutput.appTargetRotation")

        @JvmField
        val n = e_2.a_2("camerax.core.imageOutput.targetResolution")
    }
}

class g_2(val options: MutableOptionsBundle) {
    companion object {
        @JvmField
        val y = e_2.a_2("camerax.core.imageAnalysis.backpressureStrategy")
    }
}

class h_2 {
    companion object {
        @JvmField
        val y = e_2.a_2("camerax.core.imageCapture.captureMode")
    }
}
