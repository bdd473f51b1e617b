package logging

// The app's debug log under the names its callers use.
typealias AppLog = Logger
typealias AppLogger = Logger
