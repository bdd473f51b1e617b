/*
 * Exposes the layout container class under this package's name.
 */
package constraint

typealias ConstraintContainer = app.layout.container.ConstraintContainer
