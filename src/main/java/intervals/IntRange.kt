/*
 * Ascending integer range with step 1 that exposes its first and last values as closed bounds. It
 * is empty when first exceeds last.
 */
package intervals

class IntRange(from: Int, to: Int) : IntProgression(from, to, 1), ClosedBounds<Int>
{
    override val start: Int get() = first
    override val endInclusive: Int get() = last

    fun contains(i: Int): Boolean = i in first..last

    override fun isEmpty(): Boolean = first > last

    /**
     * All empty ranges are equal, e.g. 1..0 equals 5..2, and they share hash -1.
     */
    override fun equals(other: Any?): Boolean =
        other is IntRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else 31 * first + last

    override fun toString(): String = "$first..$last"

    companion object
    {
        @JvmField
        val NULL_RANGE = null as IntRange?
        @JvmField
        val EMPTY = IntRange(1, 0)
    }
}
