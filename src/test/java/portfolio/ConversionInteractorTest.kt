/*
 * Runs ConversionInteractor under Robolectric against a local market-data server. JUnit makes a
 * new instance for each test, so each test starts its own server, and the server is stopped after
 * the test. The test checks two things: changing the base currency stored for the account changes
 * the converted value, and converting zero gives "0.0".
 */
package portfolio

import androidx.test.core.app.ApplicationProvider
import app.account.EncryptedAccountStore
import app.account.UserAccount
import app.market.cryptoApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.MarketDataServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConversionInteractorTest {
    private val server = MarketDataServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun convertsIntoTheAccountsBaseCurrency() = runBlocking {
        val store = EncryptedAccountStore(ApplicationProvider.getApplicationContext())
        val interactor = ConversionInteractor(cryptoApi(server.baseUrl), UserAccount(store))
        val usd = interactor.getConversion("2", "1").toDouble()
        // Writing straight to the store under this key changes the base currency that the next
        // getConversion call uses.
        store.saveString("base-currency-key", "CAD")
        val cad = interactor.getConversion("2", "1").toDouble()
        assertEquals(1.37, cad / usd, 0.01)
        assertEquals("0.0", interactor.getConversion("0", "1"))
    }
}
