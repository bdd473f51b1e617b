package w0

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/** Material's LocalColors under its shrunk names (x0.a_5, x0.a); b() and e() are the Colors getters callers read. */
object x0 {
    val a_5 = this
    val a = this
    val current: Getters @Composable @ReadOnlyComposable get() = Getters(MaterialTheme.colors)

    class Getters(private val colors: Colors) {
        fun b() = colors.primary
        fun e() = colors.onBackground
    }
}
