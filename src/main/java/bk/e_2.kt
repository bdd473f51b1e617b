package bk

/** Shrunk name of the mutability a Java type annotation gives a collection type. */
enum class e_2 {
    READ_ONLY,
    MUTABLE
}
