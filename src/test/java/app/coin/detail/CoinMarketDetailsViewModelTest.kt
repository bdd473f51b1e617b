/*
 * Tests CoinMarketDetailsViewModel against a MarketDataServer started per test instance and
 * stopped after each test. The coin to show is saved in EncryptedAccountStore as Gson JSON under
 * the selected-coin key, a collector on the main dispatcher subscribes to the state, and each test
 * loads an interval and waits on the main looper until the state names that interval and holds
 * chart points. Tests cover high, low and ticker per interval, the loss colour for a falling
 * price, chart freshness, and that a slow reply for an earlier tap does not override the latest
 * one.
 */
package app.coin.detail

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.account.EncryptedAccountStore
import app.account.UserAccount
import app.market.api.CryptoApi
import app.market.api.TimeRange
import app.market.awaitMain
import app.market.tracker
import app.market.cryptoApi
import app.theme.ThemeColors
import app.wallet.model.CoinMarketInfo
import com.google.gson.Gson
import dispatchers.DefaultDispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.MarketDataServer
import java.time.Duration
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CoinMarketDetailsViewModelTest {
    private val server = MarketDataServer().start()

    @After
    fun stop() = server.stop()

    private fun price(text: String) = text.filter { it.isDigit() || it == '.' }.toDouble()

    @Test
    fun eachIntervalLoadsHighLowAndAChart() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val store = EncryptedAccountStore(context)
        val coin = CoinMarketInfo(null, "ETH", "Ethereum", "$1", "0%", ThemeColors.primaryColor, "$1")
        store.saveString("selected-coin-market-details-key", Gson().toJson(coin))
        val vm = CoinMarketDetailsViewModel(
            tracker(context), cryptoApi(server.baseUrl), UserAccount(store), DefaultDispatcherProvider()
        )
        val collector = CoroutineScope(Dispatchers.Main).launch { vm.state.collect {} }
        for (interval in listOf(TimeRange.ONE_HOUR, TimeRange.SEVEN_DAYS)) {
            // The first pass uses loadInitialDetails, which the wait below shows settles on
            // ONE_HOUR; later intervals are requested explicitly.
            if (interval == TimeRange.ONE_HOUR) vm.loadInitialDetails() else vm.loadCoinDetailsForInterval(interval)
            // Waiting on both the interval and non-empty chart data avoids reading state left from
            // the previous interval.
            awaitMain { vm.state.value.selectedInterval == interval && vm.state.value.historicalCoinData.isNotEmpty() }
            val info = vm.state.value.coinMarketInfo
            assertEquals("ETH", info.symbol)
            assertTrue(price(info.high) >= price(info.low) && price(info.low) > 0)
            assertTrue(vm.state.value.tickerValue.endsWith("%"))
        }
        collector.cancel()
    }

    // ETH's details screen as the market tab opens it, its collector running.
    private fun ethDetails(api: CryptoApi = cryptoApi(server.baseUrl)): CoinMarketDetailsViewModel {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val store = EncryptedAccountStore(context)
        val coin = CoinMarketInfo(null, "ETH", "Ethereum", "$1", "0%", ThemeColors.primaryColor, "$1")
        store.saveString("selected-coin-market-details-key", Gson().toJson(coin))
        return CoinMarketDetailsViewModel(tracker(context), api, UserAccount(store), DefaultDispatcherProvider()).also { vm ->
            CoroutineScope(Dispatchers.Main).launch { vm.state.collect {} }
            vm.loadInitialDetails()
        }
    }

    private fun CoinMarketDetailsViewModel.await(interval: TimeRange) =
        awaitMain { state.value.selectedInterval == interval && state.value.historicalCoinData.isNotEmpty() }

    @Test
    fun aFallingPriceIsTickedInTheLossColour() {
        val vm = ethDetails()
        vm.loadCoinDetailsForInterval(TimeRange.ONE_DAY)
        vm.await(TimeRange.ONE_DAY)
        // The stand-in's ETH went from 3,745 to 3,733 over the last day.
        assertTrue(vm.state.value.tickerValue.startsWith("-"))
        assertEquals(ThemeColors.lossColor, vm.state.value.tickerColour)
    }

    @Test
    fun threeMonthsChartReachesTheLatestPrices() {
        val vm = ethDetails()
        vm.loadCoinDetailsForInterval(TimeRange.THREE_MONTHS)
        vm.await(TimeRange.THREE_MONTHS)
        val last = Instant.parse(vm.state.value.historicalCoinData.last().timestamp)
        // The last chart point must be within 12 hours of now, so a three-month chart is not cut
        // off before the latest data.
        assertTrue("chart ends at $last", Duration.between(last, Instant.now()).toHours() <= 12)
    }

    @Test
    fun aLateReplyForAnEarlierTappedIntervalDoesNotReplaceTheLastTapped() {
        val api = cryptoApi(server.baseUrl)
        // A slow network for the seven days' chart: its reply comes a second late.
        val vm = ethDetails(object : CryptoApi by api {
            override suspend fun getHistoricalQuotes(symbol: String, interval: String, timeStart: String, convert: String, count: Int) =
                api.getHistoricalQuotes(symbol, interval, timeStart, convert, count).also { if (interval == "1h") delay(1000) }
        })
        vm.await(TimeRange.ONE_HOUR)
        vm.loadCoinDetailsForInterval(TimeRange.SEVEN_DAYS)
        vm.loadCoinDetailsForInterval(TimeRange.ONE_DAY)
        vm.await(TimeRange.ONE_DAY)
        // Sleeps past the one-second delay so the late reply has come back, then runs queued
        // main-looper work so any state update from it applies before the check.
        Thread.sleep(1500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(TimeRange.ONE_DAY, vm.state.value.selectedInterval)
    }
}
