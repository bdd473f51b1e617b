package j2

import android.content.Context
import androidx.compose.ui.graphics.Color

/** Shrunk name of the helper reading a colour resource in the context's theme. */
object a_2 {
    fun a(context: Context, id: Int): Color = Color(context.resources.getColor(id, context.theme))
}
