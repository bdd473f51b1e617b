/*
 * Contract for turning attribute ids into a ResolvedStyle and reporting enablement.
 */
package ui.style2

import android.content.Context
import ui.style.ResolvedStyle

interface StyleProvider {

   fun resolve(context: Context, attrs: IntArray): ResolvedStyle

   fun isEnabled(): Boolean
}
