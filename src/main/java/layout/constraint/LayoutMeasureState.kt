/*
 * Per-axis measurement contract for a constrained child: attach a parent, set margins, query
 * positions, clear between passes.
 */
package layout.constraint

import app.layout.container.ConstraintContainer

interface LayoutMeasureState {
	fun getSize(): Int
	fun getStartPosition(): Int
	fun getMeasuredSize(): Int
	fun setParent(parent: ConstraintContainer.Child)
	fun setMargins(startBoundMargin: Int, endBoundMargin: Int)
	fun clear()
}
