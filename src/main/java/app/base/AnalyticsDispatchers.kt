package app.base

// The app's default dispatchers under the name this package's callers construct.
typealias AnalyticsDispatchers = dispatchers.DefaultDispatcherProvider
