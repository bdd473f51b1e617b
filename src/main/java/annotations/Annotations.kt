/*
 * An iterable annotation set with a shared empty value.
 */
package annotations

/** The annotations on a declaration. */
interface Annotations : Iterable<Any> {
    companion object {
        /**
         * Iterating EMPTY yields nothing.
         */
        val EMPTY: Annotations = object : Annotations {
            override fun iterator(): Iterator<Any> = emptyList<Any>().iterator()
        }
    }
}
