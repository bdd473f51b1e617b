package graphics

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asComposeColorFilter

object BlendFilters {
    /** mode is the ordinal of android.graphics.BlendMode (5 = SRC_IN, a tint). */
    fun create(colorArgb: Long, mode: Int = 5): BlendModeColorFilter =
        BlendModeColorFilter(colorArgb.toInt(), BlendMode.values()[mode])
}

/** Compose's ColorFilter over an Android one. */
fun NativeColorFilter(filter: android.graphics.ColorFilter): ColorFilter = filter.asComposeColorFilter()
