package constraint

/** A position on the horizontal axis. */
@JvmInline
value class Offset(val value: Int)

/** A position or extent on the vertical axis. */
@JvmInline
value class Dimension(val value: Int)
