package app.logging

// The app's error reporter under the name this package's callers import.
typealias AppContext = errors.AppContext
