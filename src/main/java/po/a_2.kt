package po

// Shrunk name of Timber.
typealias a_2 = timber.log.Timber
