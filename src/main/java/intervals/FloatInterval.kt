/*
 * Closed interval of floats, treated as empty when start is not ≤ endInclusive.
 */
package intervals

class FloatInterval(override val start: Float, override val endInclusive: Float) : ClosedRangeOps<Float>
{
    /**
     * The negated comparison also makes any NaN bound empty.
     */
    override fun isEmpty(): Boolean = !(start <= endInclusive)

    override fun lessThanOrEqual(a: Float, b: Float): Boolean = a <= b

    override fun equals(other: Any?): Boolean =
        other is FloatInterval && (isEmpty() && other.isEmpty() ||
                start == other.start && endInclusive == other.endInclusive)

    /**
     * All empty intervals hash to -1, which matches equals.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1 else 31 * start.hashCode() + endInclusive.hashCode()

    override fun toString(): String = "$start..$endInclusive"
}
