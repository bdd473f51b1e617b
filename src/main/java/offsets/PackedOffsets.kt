package offsets

import androidx.compose.ui.geometry.Offset
import geometry.PackedOffset

fun packedOffsetOf(x: Float, y: Float): PackedOffset = Offset(x, y)
