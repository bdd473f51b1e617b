package app.session

/**
 * A key of the session's entries.
 */
abstract class SessionKey
