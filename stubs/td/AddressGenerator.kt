// Stand-in for Firebase's ComponentFactory under the name SharedUtils uses
// (Firebase components are not served).
package td

/** A component factory: builds its component from the container. */
interface AddressGenerator {
    fun createCollector(collection: ComponentContainer): Any
}
