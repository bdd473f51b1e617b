package storage

/** Resolves the string table indices of serialized metadata. */
interface NameResolver {
    fun getString(index: Int): String
}

interface StorageManager {
    /** A function that computes each key's value once. */
    interface MemoizedFunction<K, V> : (K) -> V
}
