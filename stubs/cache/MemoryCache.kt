// Stand-in for Coil's MemoryCache (its nested Key can't be reached through a typealias).
package cache

/** The image loader's memory cache; a Key names one cached image. */
interface MemoryCache {
    data class Key(val key: String)
}
