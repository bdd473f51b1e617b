package app.logging

// The app's debug log under the name this package's callers import.
typealias Logger = logging.Logger

fun logDebug(message: String) = logging.Logger.debug(message)

fun logError(message: String) = logging.Logger.error(message)
