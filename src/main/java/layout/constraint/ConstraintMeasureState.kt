/*
 * Resolves one axis of a constrained child, its start and end coordinates, from a primary anchor
 * plus either a second anchor, a cached size or the parent's measurement. Int.MIN_VALUE marks each
 * cached value as unknown, so setParent must run before any query and clear must run before each
 * new pass.
 */
package layout.constraint

import android.view.View
import android.view.View.MeasureSpec
import app.layout.constraint.CachedConstraint
import app.layout.constraint.PointConstraint
import app.layout.container.ConstraintContainer
import constraint.ConstraintScope
import kotlin.math.abs

class ConstraintMeasureState(point: Int, lambda: ConstraintScope.() -> Int) : LayoutMeasureState {

	private val primaryAnchor = PointConstraint(point, lambda)
	private val secondaryAnchor = PointConstraint()
	private val sizeHelper = CachedConstraint()
	private lateinit var parent: ConstraintContainer.Child
	private var startPosition = Int.MIN_VALUE
	private var size = Int.MIN_VALUE
	private var startMargin = Int.MIN_VALUE
	private var endMargin = Int.MIN_VALUE

	override fun getMeasuredSize(): Int {
		// With two anchors the extent is exact, e.g. anchors at 30 and 130 give EXACTLY 100; with
		// no helper the result 0 equals an UNSPECIFIED spec of size 0.
		return when {
			secondaryAnchor.isSet() -> {
				val a = primaryAnchor.resolve()
				val b = secondaryAnchor.resolve()
				val dist = abs(a - b)
				MeasureSpec.makeMeasureSpec(dist, MeasureSpec.EXACTLY)
			}

			sizeHelper.isSet() -> {
				val mySize = sizeHelper.resolve()
				MeasureSpec.makeMeasureSpec(mySize, MeasureSpec.EXACTLY)
			}

			else -> 0
		}
	}

	override fun setParent(parent: ConstraintContainer.Child) {
		this.parent = parent
		primaryAnchor.container = parent
		secondaryAnchor.container = parent
		sizeHelper.container = parent
	}

	override fun getSize(): Int {
		if (size == Int.MIN_VALUE) {
			if (primaryAnchor.point == FIXED) {
				size = primaryAnchor.resolve()
			}
			else {
				computeMargins()
				computePositions()
			}
		}
		return size
	}

	override fun clear() {
		startPosition = Int.MIN_VALUE
		size = Int.MIN_VALUE
		startMargin = Int.MIN_VALUE
		endMargin = Int.MIN_VALUE
		primaryAnchor.cachedValue = Int.MIN_VALUE
		secondaryAnchor.cachedValue = Int.MIN_VALUE
		sizeHelper.cachedValue = Int.MIN_VALUE
	}

	override fun setMargins(startMargin: Int, endMargin: Int) {
		this.startMargin = startMargin
		this.endMargin = endMargin
	}

	override fun getStartPosition(): Int {
		if (startPosition == Int.MIN_VALUE) {
			if (primaryAnchor.point == START) {
				startPosition = primaryAnchor.resolve()
			}
			else {
				computeMargins()
				computePositions()
			}
		}
		return startPosition
	}


	/**
	 * size ends up holding the end coordinate, not the extent; check throws IllegalStateException
	 * if startMargin is still unknown.
	 */
	private fun computePositions() {
		check(startMargin != Int.MIN_VALUE)
		val halfStartBound = startMargin / 2
		when (primaryAnchor.point) {
			START -> {
				startPosition = primaryAnchor.resolve()
				size = startPosition + startMargin
			}

			// E.g. middle 100 and startMargin 41 give halfStartBound 20, so start 80 and end 120.
			CENTER -> {
				val parentMiddle = primaryAnchor.resolve()
				startPosition = parentMiddle - halfStartBound
				size = parentMiddle + halfStartBound
			}

			END -> {
				check(endMargin != Int.MIN_VALUE)
				startPosition = primaryAnchor.resolve() - endMargin
				size = startPosition + startMargin
			}

			// The FIXED anchor is the end; subtracting the extent gives the start.
			FIXED -> {
				size = primaryAnchor.resolve()
				startPosition = size - startMargin
			}

			else -> Unit
		}
	}

	/**
	 * A GONE view takes no space; an END anchor without an end margin, or no anchor pair and no
	 * size helper, falls back to parent.measure.
	 */
	private fun computeMargins() {
		val view = parent.view
		if (view.visibility == View.GONE) {
			startMargin = 0
			endMargin = 0
		}
		else if (primaryAnchor.point == END && endMargin == Int.MIN_VALUE) {
			parent.measure()
		}
		else if (secondaryAnchor.isSet()) {
			startMargin = abs(primaryAnchor.resolve() - secondaryAnchor.resolve())
		}
		else if (sizeHelper.isSet()) {
			startMargin = sizeHelper.resolve()
		}
		else {
			parent.measure()
		}
	}

}

private const val START = 1
private const val CENTER = 2
private const val END = 3
private const val FIXED = 4
