/*
 * Drives MarketViewModel against a local MarketDataServer, building the tracker, API and account
 * through the package's helpers. Each test waits with awaitMain, which idles the main looper until
 * the view model's state meets a condition, then inspects the coin list, the error and refresh
 * flags, and the change colours.
 */
package app.market

import androidx.test.core.app.ApplicationProvider
import app.account.EncryptedAccountStore
import app.account.UserAccount
import app.theme.ThemeColors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.MarketDataServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MarketViewModelTest {
    /**
     * JUnit makes one instance per test method, so each test gets its own server, and stop() shuts
     * it down after that test.
     */
    private val server = MarketDataServer().start()
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun stop() = server.stop()

    private fun viewModel(baseUrl: String) =
        MarketViewModel(tracker(context), cryptoApi(baseUrl), UserAccount(EncryptedAccountStore(context)))

    @Test
    fun loadsTheTopTenListingsWithNamesAndLogos() {
        val vm = viewModel(server.baseUrl)
        // Waiting for either outcome ends the wait early on a failed load, and the size check then
        // reports it instead of a timeout.
        awaitMain { vm.state.value.coinMarketInfo.isNotEmpty() || vm.state.value.isError }
        val coins = vm.state.value.coinMarketInfo
        assertEquals(10, coins.size)
        assertEquals("BTC", coins[0].symbol)
        assertEquals("Bitcoin", coins[0].coinName)
        // Logo URLs must point at the same server, which holds only if they are built from the
        // configured base URL.
        assertTrue(coins[0].coinIconUrl!!.startsWith(server.baseUrl))
        assertTrue(coins[0].price.startsWith("$"))
    }

    @Test
    fun anUnreachableServerShowsAnErrorAndARetryEndsRefreshing() {
        // Port 1 on loopback is expected to refuse the connection, so the first load fails
        // quickly.
        val vm = viewModel("http://127.0.0.1:1/")
        awaitMain { vm.state.value.isError }
        assertTrue(vm.state.value.coinMarketInfo.isEmpty())
        // Even a retry that fails must clear isRefreshing, or the pull indicator would stay up.
        runBlocking { vm.pullToRefresh() }
        assertTrue(vm.state.value.isError)
        assertEquals(false, vm.state.value.isRefreshing)
    }

    @Test
    fun aCoinFallingOverTheDayIsShownInTheLossColour() {
        val vm = viewModel(server.baseUrl)
        awaitMain { vm.state.value.coinMarketInfo.isNotEmpty() }
        // The stand-in's ETH went from 3,745 to 3,733 over the last day.
        val eth = vm.state.value.coinMarketInfo.first { it.symbol == "ETH" }
        assertTrue(eth.percentage.startsWith("-"))
        // The sign of the day's change picks the colour: a negative change maps to lossColor.
        assertEquals(ThemeColors.lossColor, eth.percentColor)
    }
}
