package td

/** Shrunk name of a component container: hands out a registered dependency by its class. */
interface c_2 {
    fun a(cls: Class<*>): Any?
}
