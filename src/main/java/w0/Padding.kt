package w0

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

typealias Modifier2 = Modifier

/** Compose's padding modifier under its shrunk name. */
fun Padding(start: Dp, top: Dp, end: Dp, bottom: Dp): Modifier2 = Modifier.padding(start, top, end, bottom)
