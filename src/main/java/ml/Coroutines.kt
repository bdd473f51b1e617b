package ml

typealias c0_2 = kotlinx.coroutines.CoroutineScope
typealias h0_2<T> = kotlinx.coroutines.Deferred<T>
typealias h1_2 = kotlinx.coroutines.Job
