// Stand-in for Firebase's ComponentContainer (Firebase components are not served).
package td

/** A component container: hands out a registered dependency by its class. */
interface ComponentContainer {
    fun a(cls: Class<*>): Any?
    fun <T> allOf(cls: Class<T>): Set<T>
}
