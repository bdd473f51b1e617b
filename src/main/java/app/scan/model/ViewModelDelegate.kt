package app.scan.model

// The app's default dispatchers under the name this package's callers construct.
typealias ViewModelDelegate = dispatchers.DefaultDispatcherProvider
