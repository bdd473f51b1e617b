package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The standard dispatchers: IO for blocking work, Main for the UI thread, Default for the rest.
 */
open class DefaultDispatcherProvider : DispatcherProvider {
    override fun io(): CoroutineDispatcher = Dispatchers.IO
    override fun main(): CoroutineDispatcher = Dispatchers.Main
    override fun dispatcher(): CoroutineDispatcher = Dispatchers.Default
}
