/*
 * Always-false default for reading a selected property a node lacks.
 */
package app.accessibility.collection

object FalseSupplier : () -> Boolean {
    override fun invoke(): Boolean = false
}
