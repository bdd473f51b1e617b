/*
 * Robolectric tests for the account stores, all built on one application context. Values written
 * through one EncryptedAccountStore or UserAccount must be read back by fresh instances, and
 * encrypted strings must not appear in the raw preferences. A corrupted ciphertext must read as
 * null, and the provider, the secure account and the object helpers must share the same storage.
 */
package app.account

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountStoresTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val phrase = "abandon ability able about above absent absorb abstract absurd abuse access accident"

    @Test
    fun valuesAreKeptAcrossInstances() {
        EncryptedAccountStore(context).putBoolean("has-validated-mnemonic-key", true)
        UserAccount(EncryptedAccountStore(context)).putEncryptedString("mnemonic-key", phrase)

        // A fresh UserAccount over a fresh store sees both writes, so the values cannot come from
        // in-memory fields of the earlier instances.
        val account = UserAccount(EncryptedAccountStore(context))
        assertTrue(account.preferences.getBoolean("has-validated-mnemonic-key", false))
        assertEquals(phrase, account.getMnemonic())
    }

    @Test
    fun encryptedValuesAreNeverStoredInPlainText() {
        val store = EncryptedAccountStore(context)
        store.putEncryptedString("jwt_token", "header.payload.signature")
        // Joins every raw preference value; a token stored as plain text would show its middle
        // part here.
        val stored = store.preferences.all.values.joinToString()
        assertFalse(stored.contains("payload"))
        assertEquals("header.payload.signature", UserAccount(EncryptedAccountStore(context)).getJwtToken())
    }

    @Test
    fun tamperedEncryptedValueReadsAsNull() {
        val store = EncryptedAccountStore(context)
        store.putEncryptedString("mnemonic-key", phrase)
        // Reversing the stored ciphertext and writing it back with the plain saveString corrupts
        // it without re-encrypting, so getMnemonic is expected to return null rather than throw.
        store.saveString("mnemonic-key", store.getMainStringSafe("mnemonic-key")!!.reversed())
        assertNull(UserAccount(store).getMnemonic())
    }

    @Test
    fun lastSyncTimeIntervalAndAuthorizationReachEveryStore() {
        AccountStoreProvider.getInstance(context).saveLastSyncTime(1_000_000L)
        AccountStoreProvider.getInstance(context).setUserAuthorized(true)

        val store = UserAccount(EncryptedAccountStore(context)).accountStore
        assertEquals(1_000_000L, store.getLastSyncTime())
        // No call in this test sets the interval, and the test expects 60,000 ms, which is one
        // minute.
        assertEquals(60_000L, store.getSyncIntervalMillis())
        assertTrue(store.preferences.getBoolean("main_has_user_ever_authorized", false))
    }

    @Test
    fun flagsAreKeptForTheSecureAccount() {
        val store = EncryptedAccountStore(context)
        SecureUserAccount(store, store.preferences).accountStore.putBoolean("flag_login", true)
        assertTrue(EncryptedAccountStore(context).getBoolean("flag_login"))
        // flag_other is never written, so it must read as false.
        assertFalse(EncryptedAccountStore(context).getBoolean("flag_other"))
    }

    @Test
    fun objectsAreReadBackAndNonJsonReadsAsNull() {
        val store = EncryptedAccountStore(context)
        store.saveString("selected-coin-market-details-key", "{\"symbol\":\"BTC\"}")
        store.saveString("broken-key", "not json")
        // The stored JSON parses back into a map whose symbol entry is BTC; the non-JSON text
        // under broken-key must yield null rather than an exception.
        assertEquals("BTC", UserAccount(store).getObjectFromAccountStore<Map<String, String>>("selected-coin-market-details-key")?.get("symbol"))
        assertNull(store.getObject("broken-key", Map::class.java))
    }
}
