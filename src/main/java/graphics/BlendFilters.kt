package graphics

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter

object BlendFilters {
    /** mode is the ordinal of android.graphics.BlendMode (5 = SRC_IN, a tint). */
    fun create(colorArgb: Long, mode: Int = 5): BlendModeColorFilter =
        BlendModeColorFilter(colorArgb.toInt(), BlendMode.values()[mode])
}
