package zc

// Shrunk name of Guava's ListenableFuture.
typealias a_2<V> = com.google.common.util.concurrent.ListenableFuture<V>
