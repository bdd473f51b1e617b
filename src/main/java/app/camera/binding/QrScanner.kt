/*
 * Shows a full-screen back-camera preview whose frames go to an ML Kit barcode client, with a
 * title, a viewfinder frame and an optional tappable corner icon on top. QrScannerScreen wires the
 * view model's scanner into QrScannerContent. It creates the client lazily from frame callbacks
 * and stores each frame's results in scannedBarcodes. It also closes and clears the client on
 * shutdown. QrScannerContent binds the preview and analysis to the current lifecycle and analyzes
 * frames on one background thread. It tears the session down once processedData is set or back is
 * pressed.
 */
package app.camera.binding

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.ContextCompat
import com.veldelia.R
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.Executors
import app.scan.model.QRScannerUiState
import app.scan.model.ScanViewModel
import ui.TitleText

@Composable
fun QrScannerScreen(
    scanVM: ScanViewModel,
    scanState: QRScannerUiState,
    onScanShutdown: () -> Unit,
    default: Painter? = null,
    onQrScanIconClicked: (() -> Unit)? = null
) {
    // The frame size is ignored; this runs for every frame and only builds a client when none
    // exists. Failures are dropped, but the returned Task still completes.
    QrScannerContent(
        qrScannerUiState = scanState,
        onViewFinderConfig = { _, _ ->
            if (scanVM.scanner.client == null) scanVM.scanner.client = BarcodeScanning.getClient(scanVM.scanner.options)
        },
        onProcessImage = { image ->
            scanVM.scanner.client?.process(image)
                ?.addOnSuccessListener { barcodes -> scanVM.scannedBarcodes.value = barcodes }
                ?.addOnFailureListener { }
        },
        onScanShutdown = {
            scanVM.scanner.client?.close()
            scanVM.scanner.client = null
            scanVM.scannedBarcodes.value = emptyList()
            onScanShutdown()
        },
        default,
        onQrScanIconClicked
    )
}

/**
 * Once processedData exists, the early return means no camera view is composed.
 * UnsafeOptInUsageError is suppressed for imageProxy.image, which CameraX marks experimental.
 */
@SuppressLint("UnsafeOptInUsageError")
@Composable
fun QrScannerContent(
    qrScannerUiState: QRScannerUiState,
    onViewFinderConfig: (width: Int, height: Int) -> Unit,
    onProcessImage: (image: InputImage) -> Task<MutableList<Barcode>>?,
    onScanShutdown: () -> Unit,
    default: Painter? = null,
    onQrScanIconClicked: (() -> Unit)? = null
) {
    // Remembered so recompositions reuse one analysis thread, which handles frames strictly one
    // after another.
    val qrCameraExecutor = remember { Executors.newSingleThreadExecutor() }

    // A decoded result ends the session: the analysis thread stops, shutdown is reported, and
    // nothing is drawn.
    if (qrScannerUiState.processedData != null) {
        qrCameraExecutor.shutdown()
        onScanShutdown()
        return
    }

    // Always enabled, so back is consumed here and sent through the same teardown as a finished
    // scan.
    BackHandler(true) {
        qrCameraExecutor.shutdown()
        onScanShutdown()
    }

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val configuration = LocalConfiguration.current
    // The provider listener runs on the main thread, where CameraX use cases are bound.
    val executor = ContextCompat.getMainExecutor(context)

    val cameraProviderFuture = remember {
        ProcessCameraProvider.getInstance(context)
    }

    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {
        val (cameraPreview, label, viewfinderBounds, icon) = createRefs()


        AndroidView(
            { ctx ->
                val previewView = PreviewView(ctx)
                // Runs once the provider future resolves, so get() does not block.
                cameraProviderFuture.addListener({
                    // CameraProvider
                    val cameraProvider = cameraProviderFuture.get()
                    // Preview
                    val preview = Preview.Builder().build()
                    preview.setSurfaceProvider(previewView.getSurfaceProvider())
                    // ImageAnalysis
                    val imageAnalysis = ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build()
                    // Passing the rotation lets ML Kit read the frame upright. With
                    // KEEP_ONLY_LATEST, frames arriving before the proxy is closed are dropped,
                    // not queued.
                    imageAnalysis.setAnalyzer(qrCameraExecutor) { imageProxy ->
                        imageProxy.image?.let { image ->

                            val inputImage = InputImage.fromMediaImage(
                                image, imageProxy.imageInfo.rotationDegrees
                            )
                            onViewFinderConfig(
                                image.width, image.height
                            )
                            // The proxy stays open until recognition completes, since InputImage
                            // wraps its media image.
                            onProcessImage(inputImage)?.addOnCompleteListener {
                                imageProxy.close()
                            }
                        } ?: imageProxy.close()
                    }
                    // Attach use cases to the camera with the same lifecycle owner
                    cameraProvider.unbindAll()
                    // unbindAll clears any earlier binding before this view binds. The camera then
                    // stops when the lifecycle owner stops.
                    cameraProvider.bindToLifecycle(
                        lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageAnalysis
                    )

                }, executor)

                previewView
            }, Modifier
                .constrainAs(cameraPreview, FillParentConstraints),
            EmptyResultCallback
        )


        TitleText(
            Modifier.constrainAs(label, LabelConstraints),
            stringResource(id = R.string.qr_scan),
            color = Color.White
        )

        Image(
            painter = painterResource(id = R.drawable.qr_boundary_area),
            contentDescription = null,
            modifier = Modifier.constrainAs(viewfinderBounds, ViewfinderConstraints),
        )
        // The icon appears only with a painter; a tap does nothing if onQrScanIconClicked is null.
        default?.let {
            Image(
                painter = it,
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(icon, CornerConstraints)
                    .clickable {
                        onQrScanIconClicked?.invoke()
                    },
            )
        }
    }


}
