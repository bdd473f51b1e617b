/*
 * Combines named style providers. Resolution reads the requested attributes from the context's
 * theme as a base style, appends each child's resolved style in list order, and wraps them all in
 * a CompositeStyle.
 */
package ui.style2

import android.annotation.SuppressLint
import android.content.Context
import ui.style.CompositeStyle
import ui.style.ResolvedStyle
import ui.style.TypedArrayStyle

data class MultiStyle(
   val name: String,
   val styles: List<StyleProvider>
) : StyleProvider {

   /**
    * This is always true, so isEnabled always returns true.
    */
   val enabled: Boolean = true

   @SuppressLint("Recycle")
   override fun resolve(context: Context, attrs: IntArray): ResolvedStyle {
      val typedArray = context.obtainStyledAttributes(attrs)
      val base = TypedArrayStyle(context, typedArray)
      // Every child is resolved, whatever its isEnabled returns.
      val styles = styles.map { it.resolve(context, attrs) }
      return CompositeStyle(listOf(base) + styles, attrs)
   }

   override fun isEnabled() = enabled
}
