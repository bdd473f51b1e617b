package app.base.config

// The app's default dispatchers under the name this package's callers construct.
typealias ViewModelConfig = dispatchers.DefaultDispatcherProvider
