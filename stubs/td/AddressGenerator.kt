// Stand-in for Firebase's ComponentFactory and ComponentContainer under the names SharedUtils uses
// (Firebase components are not served).
package td

typealias Context2 = c_2

/** A component factory: builds its component from the container. */
interface AddressGenerator {
    fun createCollector(collection: Context2): Any
}
