// Stand-in for Compose UI's internal ColorResourceHelper.
package j2

import android.content.Context
import androidx.compose.ui.graphics.Color

/** The helper reading a colour resource in the context's theme. */
object ColorResourceHelper {
    fun a(context: Context, id: Int): Color = Color(context.resources.getColor(id, context.theme))
}
