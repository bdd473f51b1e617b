/*
 * Rounds a fixed 40 dp to whole pixels with the held Density and returns the Int boxed as Any.
 */
package app.solvatro.screens

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

class DpConverter(
    val density: Density
) : Lambda<Any>(1), Function1<Int, Any> {
    override fun invoke(intValue: Int): Any =
        with(density) { 40.dp.roundToPx() }
}
