// Stand-in for CameraX (androidx.camera:camera-view, not served): PreviewView shows what the preview use case
// hands its surface provider (the stand-in camera's frame).
package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.camera.core.Preview

class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val surface = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val surfaceProvider = Preview.SurfaceProvider { frame -> post { surface.setImageBitmap(frame) } }

    init {
        addView(surface, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun getSurfaceProvider(): Preview.SurfaceProvider = surfaceProvider
}
