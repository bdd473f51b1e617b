/*
 * Supplies a map through createMap, typed only as Any.
 */
package maps

interface MapSupplier {
    fun createMap(): Any
}
