package dispatchers

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The coroutine dispatchers the app runs its work on, behind one interface so that they can be
 * swapped.
 */
interface DispatcherProvider {
    fun io(): CoroutineDispatcher
    fun main(): CoroutineDispatcher
    // General background work (screenshot detection, login).
    fun dispatcher(): CoroutineDispatcher
}
