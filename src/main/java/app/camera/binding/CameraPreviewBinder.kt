/*
 * Chooses a preview aspect ratio and rotation from the screen size, builds three CameraX use cases
 * carrying those values, and binds them to lifecycleOwner so that frames reach the barcode
 * resolver. All of the work happens in run. It first reports the chosen values through
 * onTargetChanged and then blocks on the provider future. Next it writes the ratio and rotation
 * into each use case's options and installs the analyzer chain on the f0_2 use case. Finally it
 * unbinds the provider and binds it again.
 */
package app.camera.binding

import android.content.res.Configuration
import android.view.Surface
import androidx.camera.core.c1_2
import androidx.camera.core.f0_2
import androidx.camera.core.impl.h_2
import androidx.camera.core.impl.ImageOutputConfig
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.CameraFilter
import androidx.camera.core.ImageCapture
import androidx.camera.core.q_2
import androidx.camera.lifecycle.e_2
import androidx.lifecycle.LifecycleOwner
import app.callbacks.CallbackDispatcher
import app.callbacks.ResolverAdapter
import androidx.camera.view.PreviewView
import java.util.LinkedHashSet
import java.util.concurrent.ExecutorService
import timber.log.Timber
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.common.util.concurrent.ListenableFuture

class CameraPreviewBinder(
    val previewView: PreviewView,
    val configuration: Configuration,
    val onTargetChanged: (Int, Int) -> Unit,
    val cameraProviderFuture: ListenableFuture<e_2>,
    val executor: ExecutorService,
    val lifecycleOwner: LifecycleOwner,
    val resolver: (InputImage) -> Task<List<Barcode>>
) : Runnable {

    override fun run() {
        val screenWidth = configuration.screenWidthDp
        val screenHeight = configuration.screenHeightDp
        val maxDimension = Math.max(screenWidth, screenHeight)
        val minDimension = Math.min(screenWidth, screenHeight)
        // The long side is divided by the short side, so the ratio is at least 1 in either
        // orientation. For 411 x 891 dp it is about 2.17, which is nearer 16:9 (distance 0.39)
        // than 4:3 (distance 0.84), so the result is 1. A zero short side gives Infinity, which
        // ties both distances and yields 0. A 0 x 0 screen gives NaN, which fails the comparison
        // and yields 1.
        val ratio = maxDimension.toDouble() / minDimension
        // 0 when the screen is closer to 4:3, 1 when it is closer to 16:9
        val screenAspectRatio = if (Math.abs(ratio - (4.0 / 3.0)) <= Math.abs(ratio - (16.0 / 9.0))) 0 else 1
        // display is null while the view is not attached to a window, so rotation falls back to
        // ROTATION_0.
        val rotation = previewView.display?.rotation ?: Surface.ROTATION_0
        onTargetChanged(screenAspectRatio, rotation)
        // This blocks the calling thread until the future completes. It sits outside the try, so a
        // failed future throws out of run.
        val cameraProvider = cameraProviderFuture.get()

        // The built config is passed first to the bind call and then receives the preview surface
        // provider.
        val builder = c1_2.b_2()
        builder.a.E(
            ImageOutputConfig.k,
            androidx.camera.core.impl.e_2.c_2.OPTIONAL,
            screenAspectRatio
        )
        builder.a.E(
            ImageOutputConfig.l,
            androidx.camera.core.impl.e_2.c_2.OPTIONAL,
            rotation
        )
        builder.a.E(
            ImageOutputConfig.m,
            androidx.camera.core.impl.e_2.c_2.OPTIONAL,
            rotation
        )
        val config = builder.c()

        // Create the builder over a fresh options bundle
        val analysisOptions = MutableOptionsBundle.C()
        val imageAnalysisBuilder = f0_2.c_2(analysisOptions)

        // Set the options on the builder's bundle
        analysisOptions
        .E(
            ImageOutputConfig.k,
            androidx.camera.core.impl.e_2.c_2.OPTIONAL,
            screenAspectRatio
        )
        analysisOptions
        .E(
            ImageOutputConfig.l,
            androidx.camera.core.impl.e_2.c_2.OPTIONAL,
            rotation
        )
        val analysisTransformNone = 0
        analysisOptions
        .E(
            androidx.camera.core.impl.g_2.y,
            androidx.camera.core.impl.e_2.c_2.OPTIONAL,
            analysisTransformNone
        )
        // Building rejects a bundle that holds both the aspect ratio key set above and ImageOutputConfig.n, so
        // the pair is checked here first.
        if (analysisOptions.f(ImageOutputConfig.k, null) != null && analysisOptions.f(ImageOutputConfig.n, null) != null) {
            throw IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.")
        }

        // build the config...
        val analysisConfig = imageAnalysisBuilder.b()

        // Build the use case...
        val analysis = f0_2(analysisConfig)

        // Despite its name, this builder comes from ImageCapture, and its built config is the
        // second use case passed to the bind call.
        val analysisBuilder = ImageCapture.e_2()

        // Set the options on the builder's config
        analysisBuilder.a
        .E(
            ImageOutputConfig.k,
            androidx.camera.core.impl.e_2.c_2.OPTIONAL,
            screenAspectRatio
        )
        analysisBuilder.a
        .E(
            ImageOutputConfig.l,
            androidx.camera.core.impl.e_2.c_2.OPTIONAL,
            rotation
        )
        analysisBuilder.a
        .E(
            h_2.y,
            androidx.camera.core.impl.e_2.c_2.OPTIONAL,
            1
        )

        // Build the use case...
        val imageAnalysisConfig = analysisBuilder.c()

        // One adapter instance serves two roles: it is wrapped by the dispatcher and also stored
        // in analysis.n, which decides whether k() runs.
        val resolverAdapter = ResolverAdapter(resolver, 5)

        // Register the analyzer and its executor on the analysis use case
        synchronized(analysis.m) {
            val analyzerHolder = analysis.l
            val dispatcher = CallbackDispatcher(resolverAdapter, 3)
            synchronized(analyzerHolder.r) {
                analyzerHolder.a = dispatcher
                analyzerHolder.g = executor
            }
            // k() runs only while n is still null, and n is set right after, so any later
            // registration on the same use case skips it.
            if (analysis.n == null) {
                analysis.k()
            }
            analysis.n = resolverAdapter
        }

        cameraProvider.b() // Unbind use cases before rebinding
        try {
            cameraProvider.a(
                lifecycleOwner,
                q_2(LinkedHashSet<CameraFilter>().apply {
                     add(w.f0_2(1)) }),
                config,
                imageAnalysisConfig,
                analysis
            )
            // This runs only after a successful bind. Any exception from binding or from this call
            // is logged at debug level and swallowed, so run returns normally even when nothing
            // was bound.
            config.C(previewView.surfaceProvider)
        } catch (exc: Exception) {
            Timber.d("bindCameraUseCase: ${exc.message}")
        }
    }
}
