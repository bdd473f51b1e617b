package app.layout.container

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.layout.constraint.DeferredIntValue
import constraint.ConstraintScope
import constraint.Dimension
import constraint.ParentGeometry
import layout.constraint.LayoutMeasureState
import layout.dimension.MeasuredView

/**
 * A ViewGroup that places each child by one solver per axis (the in-tree copy of Contour's
 * ContourLayout). It takes the size its parent offers unless [deferredWidth] or [deferredHeight]
 * resolve it otherwise; children are measured and placed during layout.
 */
open class ConstraintContainer(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {

    val density: Float = context.resources.displayMetrics.density
    val deferredWidth = DeferredIntValue { it }
    val deferredHeight = DeferredIntValue { it }
    val geometry = ParentGeometry(deferredWidth, deferredHeight)

    /** Sizes the container from the space available to it. */
    var DeferredIntValue.resolver: (Dimension) -> Dimension
        get() = { Dimension(lambda(it.value)) }
        set(value) {
            lambda = { value(Dimension(it)).value }
        }

    /** Adds [view] (unless already added) laid out by [x] and [y]. */
    fun addConstrained(view: View, x: LayoutMeasureState, y: LayoutMeasureState) {
        val child = Child(x, y)
        child.dimen = MeasuredView(view)
        child.parent = geometry
        child.view = view
        view.layoutParams = child
        if (view.parent == null) addView(view)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        deferredWidth.cachedResult = Int.MIN_VALUE
        deferredHeight.cachedResult = Int.MIN_VALUE
        for (i in 0 until childCount) (getChildAt(i).layoutParams as? Child)?.clear()
        deferredWidth.input = MeasureSpec.getSize(widthMeasureSpec)
        deferredHeight.input = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(deferredWidth.resolve(), deferredHeight.resolve())
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            val child = view.layoutParams as Child
            view.measure(child.x.getMeasuredSize(), child.y.getMeasuredSize())
            view.layout(child.x.getStartPosition(), child.y.getStartPosition(), child.x.getSize(), child.y.getSize())
        }
    }

    /** A child's layout: its two solvers, the view, its measured size and the container's geometry. */
    class Child(val x: LayoutMeasureState, val y: LayoutMeasureState) :
        ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT), ConstraintScope {
        lateinit var dimen: MeasuredView
        lateinit var view: View
        override lateinit var parent: ParentGeometry

        init {
            x.setParent(this)
            y.setParent(this)
        }

        /** Measures the view by its solvers' specs and gives them the measured extents. */
        fun measure() {
            view.measure(x.getMeasuredSize(), y.getMeasuredSize())
            x.setMargins(dimen.width, dimen.baseline)
            y.setMargins(dimen.height, dimen.baseline)
        }

        fun clear() {
            x.clear()
            y.clear()
        }
    }
}
