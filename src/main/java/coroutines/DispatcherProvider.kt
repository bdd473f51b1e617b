package coroutines

// The one dispatcher provider of the app under the name this package's callers import.
typealias DispatcherProvider = dispatchers.DispatcherProvider
