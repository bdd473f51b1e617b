/*
 * Holds the portfolio screen's state: a balance slot with a fiat value for each coin, a total in
 * the user's base currency, and the flags for a newly imported wallet. On creation it builds the
 * wallet from the stored mnemonic, marks the four wallet coins in the account store and computes
 * the totals. At the same time it collects the bitcoin wallet's error channel through a
 * WalletEventCollector. getTotalPortfolio reads the per-coin marks, fetches each balance and its
 * conversion, and writes the two state flows that the UI reads through stateIn. refreshBalances
 * and loadPortfolio run that computation again later.
 */
package app.home

import androidx.lifecycle.viewModelScope
import app.analytics.AppsFlyerTracker
import app.base.AnalyticsViewModel
import app.home.WalletEventCollector
import app.core.buildKey
import app.core.formatMoney
import app.itemlist.CoreWallet
import app.wallet.WalletState
import app.coin2.formatCoinAmount
import app.account.UserAccount
import app.base.ViewEvent
import dispatchers.DefaultDispatcherProvider
import app.wallet.PortfolioBalance
import app.ui.address.PortfolioSheetState
import wallet.CoinSlot
import wallet.Coin
import app.lottie.MessageType
import portfolio.ConversionInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import java.math.BigDecimal

class PortfolioViewModel(
    analytics: AppsFlyerTracker,
    val coreWallet: CoreWallet,
    private val conversionInteractor: ConversionInteractor,
    val userAccount: UserAccount
) : AnalyticsViewModel(analytics, DefaultDispatcherProvider()) {
    private val mBalances = MutableStateFlow(WalletState.CryptoWallet())
    val balancesState get() = mBalances
    /**
     * Both derived flows are shared only while they have subscribers and start from the current
     * value. All writes go through mBalances, which balancesState also exposes as a mutable flow.
     */
    val balancesFlow = mBalances.stateIn(
        scope = viewModelScope + exceptionHandler(),
        started = SharingStarted.WhileSubscribed(),
        initialValue = mBalances.value
    )

    private val mTotalBalance = MutableStateFlow(PortfolioSheetState())
    val totalFlow = mTotalBalance.stateIn(
        scope = viewModelScope + exceptionHandler(),
        started = SharingStarted.WhileSubscribed(),
        initialValue = mTotalBalance.value
    )

    init {
        viewModelScope.launch(exceptionHandler() + Dispatchers.Main) {
            // The wallet is loaded concurrently while balance updates are collected.
            val loadJob = async {
                loadWallet()
            }
            // collect suspends until the error flow completes, so the await below is reached only
            // after that point. Wallet loading still runs alongside it because async started it
            // first.
            collectWallets()
            loadJob.await()
        }
    }

    private suspend fun collectWallets() {
        coreWallet.bitcoinWallet
            .errorChannel
            .collect(WalletEventCollector(this))
    }

    /**
     * Each call starts another collection of the same error channel, in addition to the one
     * started in init.
     */
    suspend fun setUpWalletEventFlow() = collectWallets()

    suspend fun loadPortfolio() = getTotalPortfolio()

    fun refreshBalances() {
        viewModelScope.launch(exceptionHandler()) { getTotalPortfolio() }
    }

    // The import popup is shown once: its flag and message are cleared.
    fun dismissPopup() {
        userAccount.accountStore.putBoolean("new-imported-wallet-key", false)
        mBalances.update { it.copy(pelsaRexSuccessMessage = MessageType.DEFAULT) }
    }

    /**
     * The mark is a boolean stored under coin-wallet-key- followed by the ticker, and
     * getTotalPortfolio includes only coins whose mark is true.
     */
    private fun markCoin(coin: Coin, marked: Boolean = true) {
        userAccount.accountStore.putBoolean("coin-wallet-key-${coin.ticker}", marked)
    }

    private suspend fun getCoinBalance(coin: Coin): String {
        // Both Coin.None and a null balance from the wallet give the string "0", so callers always
        // get an amount string.
        if (coin == Coin.None) return "0"
        return coreWallet.getBalance(coin) ?: return "0"
    }

    private suspend fun getFiatConversion(coin: Coin, amount: String): BigDecimal {
        // Only the four wallet coins are converted. Any other coin counts as zero fiat and makes
        // no conversion call.
        if (
            coin != Coin.BTC &&
            coin != Coin.ETH &&
            coin != Coin.USDT &&
            coin != Coin.USDC
        ) return "0".toBigDecimal()
        val result = conversionInteractor.getConversion(amount, coin.marketId)
        return BigDecimal(result)
    }

    private suspend fun getTotalPortfolio() {
        val coinsList = arrayListOf<CoinSlot>()
        var baseCurrencyTotal = "0".toBigDecimal()
        // None is skipped, and each marked coin adds a slot and its fiat value to the running
        // total. For example, BTC converting to 100 and ETH to 50 give a total of 150.
        Coin.values().filter {
            it != Coin.None
        }.forEach {
            val isMarkedCoin = userAccount.accountStore.getBoolean("coin-wallet-key-${it.ticker}")
            if (isMarkedCoin) {
                val balance = getCoinBalance(it)
                val conversion = getFiatConversion(it, balance)
                coinsList.add(
                    CoinSlot(
                        coin = it,
                        amount = balance.formatCoinAmount(it),
                        fiatAmount = conversion.formatMoney(),
                        fiatCurrency = userAccount.getBaseCurrency()
                    )
                )
                baseCurrencyTotal = baseCurrencyTotal.add(conversion)
            }
        }
        // The total is formatted once, after the loop, so the sum is exact up to that point.
        mBalances.update {
            it.copy(
                balance = PortfolioBalance(
                    amount = baseCurrencyTotal.formatMoney(),
                    currency = userAccount.getBaseCurrency()
                )
            )
        }
        // Coin.values().size - 1 leaves out None, so the add-wallet entry is hidden once every
        // other coin has a slot.
        mTotalBalance.update {
            it.copy(
                wallets = coinsList,
                isAddWalletVisible = coinsList.size < Coin.values().size - 1
            )
        }
    }

    /**
     * The coins are marked after the wallet is built and before the totals are computed, so even
     * the first total covers all four coins.
     */
    private suspend fun loadWallet() {
        val mnemonic = userAccount.getMnemonic()
        coreWallet.constructWallet(mnemonic)
        markCoin(Coin.BTC)
        markCoin(Coin.ETH)
        markCoin(Coin.USDT)
        markCoin(Coin.USDC)

        getTotalPortfolio()

        // The import flag is read only after the totals are ready. When it is true, a success
        // message is shown and a CancelEvent is sent, and dismissPopup later clears both the flag
        // and the message.
        val newImported = userAccount.accountStore.getBoolean("new-imported-wallet-key")
        // hideBalance defaults to false when no value is stored under the built key.
        mBalances.update {
            it.copy(
                hideBalance = userAccount.accountStore.getBoolean(buildKey("is-balance-hidden-key", ""), false),
                pelsaRexSuccessMessage = if (newImported) MessageType.SUCCESS else MessageType.DEFAULT,
            )
        }

        if (newImported) {
            sendEvent(ViewEvent.CancelEvent)
        }
    }
}
