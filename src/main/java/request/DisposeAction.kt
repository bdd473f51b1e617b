package request

import kotlinx.coroutines.CoroutineScope

/** Disposes the current request of [manager] when run in a coroutine. */
class DisposeAction(val manager: ViewTargetRequestManager) {

    /**
     * The scope is not used. The manager's own delegate is disposed.
     */
    suspend operator fun invoke(scope: CoroutineScope) = manager.dispose(null)

}
