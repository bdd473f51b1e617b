// Stand-in for Coil's DataSource helpers as shrunk with the data source held as an Int.
package app.callbacks

/** The helpers of the image data-source code (an Int); e is its hash. */
object a0_2 {
    fun e(dataSource: Int): Int = dataSource.hashCode()
}
