package app.callbacks

import androidx.camera.core.f0_2
import androidx.camera.core.u0_2
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

/**
 * The analyzer CameraPreviewBinder sets: each frame goes to the resolver as an InputImage and is closed once the
 * resolver's task completes, so the camera sends the next frame only then. A frame without an image is closed at once.
 */
class ResolverAdapter(private val resolver: (InputImage) -> Task<List<Barcode>>, private val kind: Int) : f0_2.a_2 {
    override fun e(image: u0_2) {
        val media = image.image ?: return image.close()
        resolver(InputImage.fromMediaImage(media, image.imageInfo.rotationDegrees)).addOnCompleteListener { image.close() }
    }
}
