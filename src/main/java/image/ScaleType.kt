package image

/** FILL covers the destination, FIT shows the whole source. */
enum class ScaleType { FILL, FIT }
