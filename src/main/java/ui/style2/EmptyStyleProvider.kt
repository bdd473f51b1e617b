/*
 * Always resolves to the shared EmptyResolvedStyle.EMPTY and always reports enabled, whatever the
 * context and attributes.
 */
package ui.style2

import android.annotation.SuppressLint
import android.content.Context
import ui.style.EmptyResolvedStyle
import ui.style.ResolvedStyle

object EmptyStyleProvider : StyleProvider {

   @SuppressLint("Recycle")
   override fun resolve(context: Context, attrs: IntArray): ResolvedStyle = EmptyResolvedStyle.EMPTY

   override fun isEnabled() = true
}
