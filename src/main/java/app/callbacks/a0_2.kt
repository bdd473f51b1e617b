package app.callbacks

/** Shrunk name of the helpers of the image data-source code (an Int); e is its hash. */
object a0_2 {
    fun e(dataSource: Int): Int = dataSource.hashCode()
}
