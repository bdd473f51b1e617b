package concurrency

// The app's default dispatchers under the name this package's callers construct.
typealias AppDispatchers = dispatchers.DefaultDispatcherProvider
