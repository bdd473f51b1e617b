package app.coin.detail

import androidx.test.core.app.ApplicationProvider
import app.account.EncryptedAccountStore
import app.account.UserAccount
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
import kotlinx.coroutines.launch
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
            if (interval == TimeRange.ONE_HOUR) vm.loadInitialDetails() else vm.loadCoinDetailsForInterval(interval)
            awaitMain { vm.state.value.selectedInterval == interval && vm.state.value.historicalCoinData.isNotEmpty() }
            val info = vm.state.value.coinMarketInfo
            assertEquals("ETH", info.symbol)
            assertTrue(price(info.high) >= price(info.low) && price(info.low) > 0)
            assertTrue(vm.state.value.tickerValue.endsWith("%"))
        }
        collector.cancel()
    }
}
