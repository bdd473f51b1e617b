package app.concurrent

// The coroutine dispatcher the cache trims itself on.
typealias Dispatcher = kotlinx.coroutines.CoroutineDispatcher
