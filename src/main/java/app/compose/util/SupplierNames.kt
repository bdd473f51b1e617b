package app.compose.util

/** The supplier MiscHelpers implements (Guava's), handing out a fresh map on each call. */
typealias q_2 = com.google.common.base.Supplier<Any>
typealias p_2<K, V> = java.util.LinkedHashMap<K, V>
