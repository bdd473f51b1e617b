/*
 * Lets code in this package use ConstraintMeasureState under the name HorizontalSolver.
 */
package layout.axis

typealias HorizontalSolver = layout.constraint.ConstraintMeasureState
