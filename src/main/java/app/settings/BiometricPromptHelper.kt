package app.settings

// The app's default dispatchers under the name this package's callers construct.
typealias BiometricPromptHelper = dispatchers.DefaultDispatcherProvider
