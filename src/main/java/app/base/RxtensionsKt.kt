/*
 * Awaits an RxJava Single from a coroutine and returns null, after logging, when it fails with an
 * Exception.
 */
package app.base

import app.logging.logDebug
import io.reactivex.Single
import kotlinx.coroutines.rx2.await

suspend fun<T: Any?> unwrap(single: Single<T>): T? {
    try {
        return single.await()
    } catch (e: Exception) {
        logDebug("unwrap: ${e.message}")
        return null
    }
}
