package td

/** Shrunk name of a component factory: builds its component from the container's dependencies. */
interface f_2<T> {
    fun b(c: c_2): T
}
