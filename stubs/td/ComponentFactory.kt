// Stand-in for Firebase's ComponentFactory (Firebase components are not served).
package td

/** A component factory: builds its component from the container's dependencies. */
interface ComponentFactory<T> {
    fun b(c: ComponentContainer): T
}
