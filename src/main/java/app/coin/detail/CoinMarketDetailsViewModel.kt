/*
 * Drives the coin market detail screen. It reads the chosen coin from the account store, then for
 * each tapped time range fetches low/high figures and chart quotes from the market API and
 * publishes them as one UI state. Both results are cached per range in the two maps, so returning
 * to a range already loaded skips the network. loadInitialDetails must run first, since it sets
 * selectedCoinMarketInfo, whose symbol every fetch reads.
 */
package app.coin.detail

import androidx.lifecycle.viewModelScope
import api.model.CurrencySnapshot
import api.model.HistoricalQuotesResponse
import app.account.UserAccount
import app.analytics.AppsFlyerTracker
import app.base.AnalyticsViewModel
import app.base.Result
import app.dispatchers.DispatcherProvider
import app.market.api.CryptoApi
import app.market.api.TimeRange
import app.theme.ThemeColors
import app.wallet.model.CoinMarketInfo
import app.wallet.model.EmptyCoinMarketInfo
import formatting.toPercentString
import formatting.toPriceString
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CoinMarketDetailsViewModel(
    analytics: AppsFlyerTracker,
    private val cmcService: CryptoApi,
    private val userAccount: UserAccount,
    dispatchers: DispatcherProvider,
) : AnalyticsViewModel(analytics, dispatchers) {

    /**
     * Starts in loading so the screen shows progress before the first fetch completes; every
     * method writes here, and state only mirrors it.
     */
    private val uiState = MutableStateFlow(
        CoinMarketDetailUiState(
            isLoading = true
        )
    )

    /**
     * The current value seeds the first emission, so a new collector sees the latest state at
     * once.
     */
    val state = uiState.stateIn(
        viewModelScope, SharingStarted.WhileSubscribed(), uiState.value
    )

    /**
     * Set by loadInitialDetails; reading it before that call throws, and each fetch below uses its
     * symbol.
     */
    lateinit var selectedCoinMarketInfo: CoinMarketInfo
    // Written from IO threads, so the maps are concurrent ones.
    private val chartDataByInterval: MutableMap<TimeRange, HistoricalQuotesResponse> = ConcurrentHashMap()
    private val detailsByInterval: MutableMap<TimeRange, CoinMarketInfo> = ConcurrentHashMap()
    // The load the screen waits for; a newer tap or a reloaded coin cancels it.
    private var loadJob: Job? = null

    /**
     * Resets everything for the coin now stored and starts with the one-hour range.
     */
    fun loadInitialDetails() {
        // A load still running for the coin shown so far is cancelled before the caches are.
        loadJob?.cancel()
        // Back to loading so the previous coin's figures are not shown while the new ones arrive.
        uiState.value = CoinMarketDetailUiState(isLoading = true)
        // Cache keys are ranges only, not coins; without clearing, a range cached for the earlier
        // coin would be shown for the new one.
        chartDataByInterval.clear()
        detailsByInterval.clear()

        val coinMarketInfo =
            userAccount.getObjectFromAccountStore<CoinMarketInfo>(key = "selected-coin-market-details-key")

        // With no stored coin the fetches still run, using the empty placeholder's symbol.
        selectedCoinMarketInfo = coinMarketInfo ?: EmptyCoinMarketInfo.EMPTY

        loadCoinDetailsForInterval(TimeRange.ONE_HOUR)
    }

    fun loadCoinDetailsForInterval(interval: TimeRange) {
        // A late reply for an earlier tapped interval must not replace this one.
        loadJob?.cancel()
        // Runs on the IO dispatcher; the two fetches inside the async block run one after the
        // other, details before chart.
        loadJob = viewModelScope.launch(dispatchers.io()) {
            // Fetch only what is not cached yet for this interval
            val loadAllDetails = async {
                // The one-hour range uses the latest hourly candle; any other range uses the price
                // performance stats for that period.
                if (detailsByInterval[interval] == null) {
                    when (interval) {
                        TimeRange.ONE_HOUR -> {
                            loadHourlyHistoricalPerformanceDetails("USD")
                        }

                        else -> {
                            loadHistoricalPerformanceDetails(interval, "USD")
                        }
                    }
                }

                if (chartDataByInterval[interval] == null) {
                    getHistoricalData(interval)
                }
            }
            // Failed fetches store nothing, so a missing entry here means that fetch failed, and
            // the next tap on this range tries again.
            loadAllDetails.await()

            val coinMarketInfo = detailsByInterval[interval]
            val chartDataHistoric = chartDataByInterval[interval]

            // Either half missing drops to the idle default state rather than showing partial
            // figures.
            if(coinMarketInfo == null || chartDataHistoric == null) {
                uiState.update { DefaultState }
                return@launch
            }

            // Low and high are published first; the chart and ticker follow in a second update
            // once the snapshots are collected.
            uiState.update {
                it.copy(
                    selectedInterval = interval,
                    coinMarketInfo = coinMarketInfo,
                    isLoading = false,
                    isIdle = false,
                )
            }

            val currencySnapshots = arrayListOf<CurrencySnapshot>()
            // Flattens every quote of every entry for the coin's symbol into one list in response
            // order; a symbol absent from the response leaves it empty.
            chartDataHistoric.historicalData[selectedCoinMarketInfo.symbol]?.forEach { quotes ->
                quotes.quotes.forEach {
                    currencySnapshots.addAll(it.quote.values)
                }
            }

            // An empty list gives 0.0 for both prices, so the change below is 0.
            val firstPrice =
                currencySnapshots.firstOrNull()?.price ?: "0.0".toDouble()
            val lastPrice =
                currencySnapshots.lastOrNull()?.price ?: "0.0".toDouble()

            // Worked example: a first price of 100 and a last price of 110 give (110 - 100) / 100
            // * 100 = 10 percent.
            // Without a first price (no snapshots, or zero) there is no change to divide out.
            val percentChange = if (firstPrice == 0.0) 0.0 else (lastPrice - firstPrice) / firstPrice * 100

            // A change of exactly zero counts as a gain and takes the primary colour.
            uiState.update {
                it.copy(
                    historicalCoinData = currencySnapshots,
                    tickerValue = percentChange.toPercentString(),
                    tickerColour = if (percentChange >= 0)
                        ThemeColors.primaryColor else ThemeColors.lossColor,
                    isLoading = false,
                    isIdle = false
                )
            }
        }
    }

    /**
     * Fetches up to 300 chart points starting one range back from now in UTC, and caches them only
     * on success.
     */
    suspend fun getHistoricalData(interval: TimeRange) {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))

        // Each range picks a point spacing that fits under the count: one day at five minutes is
        // 288 points, seven days at one hour 168, one month at four hours about 180. Ranges not
        // listed keep the start at now.
        val intervalType = when (interval) {
            TimeRange.ONE_HOUR -> {
                calendar.add(Calendar.HOUR, -1)
                "5m"
            }

            TimeRange.ONE_DAY -> {
                calendar.add(Calendar.DAY_OF_MONTH, -1)
                "5m"
            }

            TimeRange.SEVEN_DAYS -> {
                calendar.add(Calendar.DATE, -7)
                "1h"
            }

            TimeRange.ONE_MONTH -> {
                calendar.add(Calendar.MONTH, -1)
                "4h"
            }

            TimeRange.THREE_MONTHS -> {
                calendar.add(Calendar.MONTH, -3)
                // 12h keeps the about 184 points of three months under the count of 300.
                "12h"
            }

            else -> "5m"
        }

        // The start is sent as epoch milliseconds in a string; prices are converted to USD.
        when (val result = cmcService.getHistoricalQuotes(
            symbol = selectedCoinMarketInfo.symbol,
            interval = intervalType,
            timeStart = calendar.timeInMillis.toString(),
            convert = "USD",
            count = 300
        )) {
            is Result.Success -> {
                // Any other result leaves the range uncached, so a later tap retries.
                chartDataByInterval[interval] = result.data
            }

            else -> {
            }
        }
    }

    /**
     * Fetches period statistics for a non-hourly range and caches a copy of the selected coin
     * carrying that period's low and high.
     */
    suspend fun loadHistoricalPerformanceDetails(interval: TimeRange, selectedCurrency: String) {
        when (val result = cmcService.getPricePerformanceStats(
            symbol = selectedCoinMarketInfo.symbol,
            timePeriod = interval.label,
            convert = selectedCurrency
        )) {
            is Result.Success -> {
                // Takes the first entry for the symbol, then the period keyed by the range's
                // label, then the quote in the requested currency; a missing step anywhere gives
                // null.
                val quote =
                    result.data.coinInfoData[selectedCoinMarketInfo.symbol]?.getOrNull(0)?.periods?.get(
                        interval.label
                    )?.quote?.get(
                        selectedCurrency
                    )

                // Missing values show as "0.0" instead of failing the load.
                val low = quote?.low?.toPriceString() ?: "0.0"
                val high = quote?.high?.toPriceString() ?: "0.0"

                detailsByInterval[interval] = selectedCoinMarketInfo.copy(low = low, high = high)
            }

            else -> {
            }
        }
    }

    /**
     * Hourly low and high come from one OHLCV candle, since period statistics serve only the
     * longer ranges.
     */
    suspend fun loadHourlyHistoricalPerformanceDetails(selectedCurrency: String) {
        when (val result = cmcService.getOhlcv(
            symbol = selectedCoinMarketInfo.symbol,
            timePeriod = "hourly",
            convert = selectedCurrency,
            count = 1
        )) {
            is Result.Success -> {
                // First entry for the symbol, its first candle, then that candle's USD quote.
                val quote = result.data.coinOhlcvData?.get(selectedCoinMarketInfo.symbol)?.getOrNull(
                    0
                )?.quotes?.getOrNull(0)?.quote?.get("USD")

                val low = quote?.low?.toPriceString() ?: "0.0"
                val high = quote?.high?.toPriceString() ?: "0.0"

                // Stored under the one-hour key whatever range was passed to the caller.
                detailsByInterval[TimeRange.ONE_HOUR] =
                    selectedCoinMarketInfo.copy(low = low, high = high)
            }

            else -> {
            }
        }
    }

    companion object {
        /**
         * Shown when either fetch for a range failed: not loading and idle, with no figures.
         */
        val DefaultState = CoinMarketDetailUiState(isLoading = false, isIdle = true)
    }

}
