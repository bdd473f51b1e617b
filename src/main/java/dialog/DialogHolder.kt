/*
 * Exposes the dialog holder class under this package's name.
 */
package dialog

typealias DialogHolder = w0.DialogHolder
