package app.ui

import app.anim.AnimTarget
import app.anim.ToNextAnimParams

/**
 *  Set this view's left to the parent's left.
 */
object LeftToParent : (ToNextAnimParams) -> AnimTarget {
    /**
     * Reads the parent's left when invoked, so later layout changes are not followed.
     */
    override fun invoke(params: ToNextAnimParams) = AnimTarget(params.parent.left)
}
