/*
 * Function object returning a view parent's own parent, which may be null.
 */
package ui.parent

import android.view.ViewParent

internal object ViewParentGetter : (ViewParent) -> ViewParent? {
    override fun invoke(parent: ViewParent): ViewParent? = parent.parent
}
