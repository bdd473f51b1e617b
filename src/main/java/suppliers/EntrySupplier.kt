/*
 * Declares one factory method, create, which returns a non-null Any.
 */
package suppliers

interface EntrySupplier {
    fun create(): Any
}
