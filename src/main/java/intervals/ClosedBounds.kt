package intervals

/**
 * A range of values of type `T`.
 */
interface ClosedBounds<T: Comparable<T>> {
    /**
     * The minimum value in the range.
     */
    val start: T

    /**
     * The maximum value in the range (inclusive).
     */
    val endInclusive: T
}
