package app.anim

import android.view.View

/** Where a step of a view animation moves the view to: an x position in pixels. */
class AnimTarget(val x: Int)

/** What a step of a view animation is given: the parent the view is laid out in. */
class ToNextAnimParams(val parent: View)
