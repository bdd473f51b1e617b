package errors

import kotlinx.coroutines.CoroutineExceptionHandler
import logging.Logger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * The app-wide error reporter. It is also a coroutine exception handler, so that it can be added to
 * a coroutine context and report what the coroutines throw.
 */
class AppContext private constructor() :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    fun report(error: Throwable) {
        Logger.error(error)
    }

    override fun handleException(context: CoroutineContext, exception: Throwable) = report(exception)

    companion object {
        private val shared by lazy { AppContext() }

        @JvmStatic
        fun getInstance(): AppContext = shared
    }
}
