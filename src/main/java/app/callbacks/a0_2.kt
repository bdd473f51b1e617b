package app.callbacks

/** R8's helper for an unboxed enum: the hash code of the enum given by its ordinal. */
object a0_2 {
    @JvmStatic
    fun e(ordinal: Int): Int = Integer.hashCode(ordinal)
}
