/*
 * Casts any Number to Int, truncating fractions; null or non-Number input throws.
 */
package app.layout.constraint

val TO_INT: (Any?) -> Int = { (it as Number).toInt() }
