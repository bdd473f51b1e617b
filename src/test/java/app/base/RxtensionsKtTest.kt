/*
 * Checks that unwrap suspends until a Single emits and returns its value, and returns null instead
 * of throwing when the Single fails.
 */
package app.base

import io.reactivex.Single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class RxtensionsKtTest {
    @Test
    fun unwrapAwaitsTheValue() = runBlocking {
        assertEquals("tx", unwrap(Single.fromCallable { "tx" }))
    }

    @Test
    fun unwrapTurnsAnErrorIntoNull() = runBlocking {
        assertNull(unwrap(Single.error<String>(IllegalStateException("no peers"))))
    }
}
