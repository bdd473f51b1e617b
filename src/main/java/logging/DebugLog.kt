package logging

/**
 * The debug log for Java callers, which cannot use a type alias of [Logger].
 */
object DebugLog {
    @JvmStatic
    fun log(message: String) = Logger.log(message)
}
