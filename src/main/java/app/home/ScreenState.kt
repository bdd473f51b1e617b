package app.home

// The app's default dispatchers under the name this package's callers construct.
typealias ScreenState = dispatchers.DefaultDispatcherProvider
