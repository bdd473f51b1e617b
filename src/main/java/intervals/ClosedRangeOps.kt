/*
 * Adds an ordering test and an emptiness check to closed bounds.
 */
package intervals

interface ClosedRangeOps<T: Comparable<T>> : ClosedBounds<T> {
    fun lessThanOrEqual(a: T, b: T): Boolean
    fun isEmpty(): Boolean
}
