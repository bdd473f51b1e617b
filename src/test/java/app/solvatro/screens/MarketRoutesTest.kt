/*
 * Hosts MarketHomeRoute and CoinDetailsRoute in a test NavHost on a ComponentActivity, with
 * MarketViewModel and CoinMarketDetailsViewModel calling MarketDataServer. Their Retrofit client
 * has an interceptor that records each listings call and can fail every request. Tests flip down
 * to cut the connection and wait up to ten seconds for visible text. They read listingCalls to
 * count loads and to see which ones failed.
 */
package app.solvatro.screens

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import android.view.View
import android.view.ViewGroup
import app.account.EncryptedAccountStore
import app.account.UserAccount
import app.base.NetworkResultCallAdapterFactory
import app.coin.detail.CoinMarketDetailsViewModel
import app.market.MarketViewModel
import app.market.api.CryptoApi
import app.market.api.TimeRange
import app.market.tracker
import app.theme.AppTheme
import app.withComponentActivity
import com.github.mikephil.charting.charts.LineChart
import dispatchers.DefaultDispatcherProvider
import java.io.IOException
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.MarketDataServer

// The market tab's two routes in the NavHost MarketFragment builds, against the market-data stand-in server.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w411dp-h1200dp")
class MarketRoutesTest {
    /**
     * Not registered as a rule itself; chain receives it and is the registered rule.
     */
    val compose = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val chain = withComponentActivity(compose)

    private val server = MarketDataServer().start()
    /**
     * Holds one entry per listings request, recording whether down was set at that moment. It is
     * synchronized because OkHttp may run the interceptor off the test thread.
     */
    private val listingCalls = java.util.Collections.synchronizedList(mutableListOf<Boolean>())
    private var down = false

    @After
    fun stop() = server.stop()

    // The app's Retrofit set-up; while down, calls fail as with no network.
    private val api: CryptoApi = Retrofit.Builder().baseUrl(server.baseUrl)
        .client(OkHttpClient.Builder().addInterceptor {
            // The call is recorded before the offline check, so a failed call still counts.
            if (it.request().url.encodedPath.endsWith("listings/latest")) listingCalls += down
            // Throwing IOException makes the call fail the way it would with no network.
            if (down) throw IOException("offline") else it.proceed(it.request())
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(NetworkResultCallAdapterFactory())
        .build().create(CryptoApi::class.java)

    private lateinit var details: CoinMarketDetailsViewModel

    private fun startMarketTab() {
        val context = compose.activity
        val account = UserAccount(EncryptedAccountStore(context))
        val market = MarketViewModel(tracker(context), api, account)
        // Kept in a field so the details test can read its state. The same instance goes to both
        // routes.
        details = CoinMarketDetailsViewModel(tracker(context), api, account, DefaultDispatcherProvider())
        compose.setContent {
            AppTheme {
                val navController = rememberNavController()
                NavHost(navController, "market-home-page") {
                    composable("market-home-page") { MarketHomeRoute({}, market, details, navController) }
                    composable("coin-details-page") { CoinDetailsRoute(details, navController) }
                }
            }
        }
    }

    private fun awaitText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun listingsLoadAndPullToRefreshReloadsThem() {
        startMarketTab()
        awaitText("Bitcoin")
        compose.onNodeWithText("Ethereum").assertExists()
        // Swiping down on the scrollable list triggers pull-to-refresh. The reload is the second
        // listings call.
        compose.onNode(hasScrollAction()).performTouchInput { swipeDown() }
        compose.waitUntil(10_000) { listingCalls.size == 2 }
        awaitText("Bitcoin")
    }

    @Test
    fun aFailedLoadShowsAnErrorWhoseRetryLoadsTheList() {
        // Set before the tab starts, so the first load fails.
        down = true
        startMarketTab()
        awaitText("Try again")
        down = false
        compose.onNodeWithText("Try again").performClick()
        awaitText("Bitcoin")
        // One failed call followed by one successful call shows that the retry made a single
        // request.
        assertEquals(listOf(true, false), listingCalls)
    }

    @Test
    fun coinDetailsShowChartHighLowAndStatsPerInterval() {
        startMarketTab()
        awaitText("Ethereum")
        compose.onNodeWithText("Ethereum").performClick()
        // The details open on one hour, so only the month interval needs a tap.
        for (interval in listOf(TimeRange.ONE_HOUR, TimeRange.ONE_MONTH)) {
            if (interval != TimeRange.ONE_HOUR) compose.onNodeWithText("1 month").performClick()
            compose.waitUntil(10_000) {
                // waitForIdle inside the condition lets recomposition and view-model updates
                // settle before each check.
                compose.waitForIdle()
                details.state.value.selectedInterval == interval && details.state.value.historicalCoinData.isNotEmpty()
            }
            val state = details.state.value
            assertEquals("ETH", state.coinMarketInfo.symbol)
            // Every stat string from the state must show on screen.
            listOf(state.coinMarketInfo.high, state.coinMarketInfo.low, state.coinMarketInfo.marketCap, state.tickerValue)
                .forEach { awaitText(it) }
            val chart = chartIn(compose.activity.window.decorView)!!
            // The chart must hold as many points as the state has historical samples.
            assertEquals(state.historicalCoinData.size, chart.data!!.dataSets[0].o.size)
        }
    }

    /**
     * Searches the view tree depth-first for the first LineChart, and returns null when there is
     * none.
     */
    private fun chartIn(view: View): LineChart? = view as? LineChart
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { chartIn(group.getChildAt(it)) } }
}
