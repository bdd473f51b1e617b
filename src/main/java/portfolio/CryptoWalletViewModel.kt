/*
 * Drives a crypto wallet screen for one selected coin at a time through two state flows: uiState
 * for the header (title, colour, balance, action buttons, refresh flag) and walletState for the
 * sheet's transactions and sync status. selectCoin records the coin, shows a cached balance, waits
 * for the wallet to be ready, then loads fresh transactions and balance through updateCoin. A
 * collector started in init listens to the bitcoin wallet's event channel and reloads BTC data
 * only while BTC is selected. Transaction lists and balances are written only if their coin is
 * still selected, though balances are cached per ticker either way.
 */
package portfolio

import api.model.WalletEvent
import app.analytics.AnalyticsTracker
import app.base.AnalyticsViewModel
import app.coin.CoinUiInfo
import app.coin2.formatCoinAmount
import app.coin2.formatCurrencyAmount
import app.coin2.networkName
import app.core.CommonUtils
import app.itemlist.CoreWallet
import app.account.UserAccount
import app.coroutines.DispatcherProvider
import app.logging.Logger
import app.theme.ThemeColors
import app.ui.address.CryptoSheetState
import app.wallet.CryptoBalance
import app.wallet.WalletCtaFactory
import app.wallet.WalletState
import app.wallet.model.BottomSheetTransaction
import com.veldelia.R
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope
import wallet.Coin
import wallet.SyncState

/**
 * userAccount supplies the base currency, the per-coin sync status and the store that holds cached
 * balances and hidden-balance flags.
 */
class CryptoWalletViewModel(
    analytics: AnalyticsTracker,
    private val coreWallet: CoreWallet,
    private val conversionInteractor: ConversionInteractor,
    private val cryptoTransactionsInteractor: CryptoTransactionsInteractor,
    val userAccount: UserAccount,
    dispatchers: DispatcherProvider
) : AnalyticsViewModel(analytics, dispatchers) {

    /**
     * Every writer goes through update, so coroutines running at once each apply their copy
     * atomically instead of overwriting one another's fields.
     */
    val uiState = MutableStateFlow(WalletState.CryptoWallet())

    /**
     * The read-only view shares only while collected and is seeded with uiState's value at
     * construction.
     */
    val uiStateFlow = uiState.stateIn(
        CoroutineScope(viewModelScope.coroutineContext + errorHandler),
        SharingStarted.WhileSubscribed(),
        uiState.value
    )

    /**
     * walletSyncStatus is cleared to null when transactions are applied and when a non-BTC coin
     * receives a Syncing event.
     */
    val walletState = MutableStateFlow(CryptoSheetState())

    val walletStateFlow = walletState.stateIn(
        CoroutineScope(viewModelScope.coroutineContext + errorHandler),
        SharingStarted.WhileSubscribed(),
        walletState.value
    )

    /**
     * Starts as Coin.None, so the BTC event handlers do nothing until selectCoin sets BTC; loads
     * compare against it after suspending to drop stale results.
     */
    val selectedCoin = MutableStateFlow(Coin.None)

    init {
        // collect suspends here, so this coroutine runs until the channel completes or the scope
        // is cancelled.
        viewModelScope.launch(dispatchers.main() + errorHandler) {
            coreWallet.bitcoinWallet.errorChannel.collect(WalletSyncCollector())
        }
    }

    /**
     * Events are handled one at a time; a suspending reload inside emit delays the next event
     * until it finishes.
     */
    private inner class WalletSyncCollector : FlowCollector<WalletEvent> {
        override suspend fun emit(value: WalletEvent) {
            when (value) {
                is WalletEvent.OnSyncStatus ->
                    when (val status = value.status) {
                        is SyncState.ApiSyncing -> {
                            Logger.debug("[Syncing] Api syncing")
                            // Any other selection leaves walletState unchanged for this event.
                            if (selectedCoin.value == Coin.BTC) {
                                walletState.update { it.copy(walletSyncStatus = status) }
                            }
                        }
                        is SyncState.Syncing -> {
                            Logger.debug("[Syncing] progress: ${status.progress}")
                            if (selectedCoin.value == Coin.BTC) {
                                walletState.update { it.copy(walletSyncStatus = status) }
                                uiState.update {
                                    it.copy(
                                        ctas = WalletCtaFactory.createCoinCtas(
                                            isZeroBalance = false
                                        )
                                    )
                                }
                            } else {
                                // Clears the status so a BTC progress value is never shown under
                                // another coin.
                                walletState.update { it.copy(walletSyncStatus = null) }
                            }
                        }
                        is SyncState.Synced -> {
                            Logger.debug("[Syncing] Wallet synced")
                            // Launched separately on io, so the collector is not held up by this
                            // work.
                            viewModelScope.launch(dispatchers.io() + errorHandler) {
                                refreshBtcSyncStatus(this@CryptoWalletViewModel, status)
                            }
                        }
                        is SyncState.NotSynced -> {
                            Logger.debug("[Syncing] wallet not synced: ${status.message} \n re-syncing wallet...")
                            // Restarts the bitcoin wallet's sync whatever coin is selected.
                            coreWallet.bitcoinWallet.startSync()
                        }
                    }
                is WalletEvent.OnUpdateTransaction -> {
                    Logger.debug("[syncing] Transactions updated")
                    if (selectedCoin.value == Coin.BTC) {
                        // getTransactions suspends here until the BTC list is loaded or skipped by
                        // its sync status.
                        getTransactions(Coin.BTC)
                    }
                }
                is WalletEvent.OnNewTransaction -> {
                    Logger.debug("[syncing] Transactions inserted")
                    if (selectedCoin.value == Coin.BTC) {
                        getTransactions(Coin.BTC)
                    }
                }
                is WalletEvent.OnDeleteTransaction -> {
                    Logger.debug("Transactions deleted")
                    if (selectedCoin.value == Coin.BTC) {
                        getTransactions(Coin.BTC)
                    }
                }
                is WalletEvent.OnWalletInitializationError ->
                    Logger.error("Error while initializing wallet: ${value.coin.ticker}")
                is WalletEvent.OnUpdateBalance -> {
                    Logger.debug("updated balance: ${value.balance.spendable}")
                    if (selectedCoin.value == Coin.BTC) {
                        // getCoinBalance launches its own coroutine, so emit returns without
                        // waiting for the balance.
                        getCoinBalance(Coin.BTC)
                    }
                }
            }
        }
    }

    /**
     * Transactions load first and are awaited; the balance is then launched separately, so this
     * returns before the balance is shown.
     */
    internal suspend fun updateCoin(coin: Coin) {
        getTransactions(coin)
        getCoinBalance(coin)
    }

    private suspend fun getBtcTransactions(): Map<String, List<BottomSheetTransaction>> {
        // The fetch runs on the caller's dispatcher; only the mapping is moved to io.
        val list = coreWallet.bitcoinWallet.getAllTransactions(null, "")
        return withContext(cryptoTransactionsInteractor.dispatcherProvider.io()) {
            cryptoTransactionsInteractor.mapTransactions(
                Coin.BTC,
                list
            )
        }
    }

    private suspend fun getEthereumTransactions(coin: Coin): Map<String, List<BottomSheetTransaction>> {
        // Accepts a coin whose testnet network name is "goerli" or whose mainnet name is
        // "mainnet"; getTransactions calls this only for USDC, USDT and ETH.
        if (coin.networkName(testnet = true) == "goerli" ||
            coin.networkName(testnet = false) == "mainnet"
        ) {
            // The ETH address is used for every coin accepted here; a null address becomes an
            // empty string.
            val ethAddress = coreWallet.getAddress(Coin.ETH) ?: ""
            val list = coreWallet.getTransactions(ethAddress, coin)
            return withContext(cryptoTransactionsInteractor.dispatcherProvider.io()) {
                cryptoTransactionsInteractor.mapTransactions(
                    coin,
                    list
                )
            }
        }
        // The exception leaves getTransactions and ends the calling coroutine; in refresh the
        // finally block still clears isRefreshing.
        throw IllegalArgumentException("Coin is not from the Ethereum Network: $coin")
    }

    private fun applyTransactions(
        transactions: Map<String, List<BottomSheetTransaction>>,
        coin: Coin
    ) {
        // A coin that is no longer selected (a late load) leaves the shown coin's list alone.
        if (coin != selectedCoin.value) return
        walletState.update { it.copy(transactions = transactions, walletSyncStatus = null) }
        uiState.update {
            it.copy(
                ctas = WalletCtaFactory.createCoinCtas(
                    isZeroBalance = !cryptoTransactionsInteractor.hasPendingTransactions(coin),
                    coin
                )
            )
        }
    }

    private fun getCoinBalance(coin: Coin) {
        viewModelScope.launch(dispatchers.main() + errorHandler) {
            // A null balance becomes "0.00" before conversion and formatting.
            val balance = coreWallet.getBalance(coin) ?: "0.00"
            val localBalance = conversionInteractor.getConversion(
                balance,
                coin.marketId
            )
            val localValue =
                localBalance.formatCurrencyAmount(userAccount.getBaseCurrency())
            val cryptoBalance = CryptoBalance(
                amount = balance.formatCoinAmount(coin),
                currency = coin.ticker,
                localCurrencyValue = localValue,
                localCurrencySymbol = userAccount.getBaseCurrency()
            )
            // Saved under the same ticker-suffixed key that selectCoin reads, and before the
            // selection check, so a coin loaded while another is shown still updates its cache.
            userAccount.accountStore.saveString(
                key = CommonUtils.joinWithDash(
                    "most-recent-balance-key",
                    coin.ticker
                ),
                value = Gson().toJson(cryptoBalance)
            )
            // Every coin's balance is cached, but only the selected coin's is shown.
            if (coin != selectedCoin.value) return@launch
            uiState.update {
                it.copy(
                    balance = cryptoBalance,
                    ctas = WalletCtaFactory.createCoinCtas(
                        isZeroBalance = !cryptoTransactionsInteractor.hasPendingTransactions(coin),
                        coin = coin
                    )
                )
            }
        }
    }

    private suspend fun getTransactions(coin: Coin?) {
        // A null or unlisted coin reaches else and loads no transactions, so refresh(null)
        // refreshes balances only.
        when (coin) {
            Coin.USDC,
            Coin.USDT,
            Coin.ETH -> {
                val transactions = getEthereumTransactions(coin)
                applyTransactions(transactions, coin)
            }
            Coin.BTC -> {
                // 2 and 4 show the API sync state, 1 loads the transactions
                val syncStatus = userAccount.getCoinSyncStatus(Coin.BTC)
                if (syncStatus == 4 ||
                    syncStatus == 2
                ) {
                    walletState.update {
                        it.copy(walletSyncStatus = SyncState.ApiSyncing(Coin.BTC, 0))
                    }
                }
                if (syncStatus == 1) {
                    val transactions = getBtcTransactions()
                    applyTransactions(transactions, Coin.BTC)
                }
            }
            else -> return
        }
    }

    fun selectCoin(coin: Coin) {
        // Set before launching, so loads already running see the new coin at their next selection
        // check and drop their results.
        selectedCoin.value = coin
        viewModelScope.launch(dispatchers.io() + errorHandler) {
            // Coins outside these four get contentColor and the something_went_wrong title.
            val bgColorInfo = when (coin) {
                Coin.BTC -> CoinUiInfo(
                    bgColor = ThemeColors.chartColorC,
                    titleId = R.string.bitcoin
                )
                Coin.ETH -> CoinUiInfo(
                    bgColor = ThemeColors.chartColorB,
                    titleId = R.string.ethereum
                )
                Coin.USDC -> CoinUiInfo(
                    bgColor = ThemeColors.surfaceColor,
                    titleId = R.string.usd_coin
                )
                Coin.USDT -> CoinUiInfo(
                    bgColor = ThemeColors.secondaryColor,
                    titleId = R.string.tether
                )
                else ->
                    CoinUiInfo(
                        bgColor = ThemeColors.contentColor,
                        titleId = R.string.something_went_wrong
                    )
            }
            // Used when nothing has been cached for this ticker yet.
            val defaultBalance = CryptoBalance(
                amount = "0.00000",
                currency = coin.ticker,
                localCurrencyValue = "0.00",
                localCurrencySymbol = userAccount.getBaseCurrency()
            )
            val balance = userAccount.accountStore.getObject(
                key = CommonUtils.joinWithDash(
                    "most-recent-balance-key",
                    coin.ticker
                ),
                asObject = CryptoBalance::class.java
            ) ?: defaultBalance
            // Stops when another coin was selected meanwhile, so this one's data never replaces it.
            if (coin != selectedCoin.value) return@launch
            // Read per ticker, false when never stored.
            val isHiddenBalance =
                userAccount.accountStore.getBoolean(
                    key = CommonUtils.joinWithDash(
                        "is-balance-hidden-key",
                        coin.ticker
                    ),
                    defaultValue = false
                )
            uiState.update {
                it.copy(
                    titleId = bgColorInfo.titleId,
                    balance = balance,
                    hideBalance = isHiddenBalance,
                    bgColor = bgColorInfo.bgColor,
                    ctas = WalletCtaFactory.createCoinCtas(
                        coin = coin
                    )
                )
            }
            // The cached balance above is shown first, and fresh transactions and balance then
            // replace it.
            // The loads read the wallet's addresses, so they wait until the wallet is built.
            coreWallet.walletReady.first { it }
            updateCoin(coin)
        }
    }

    fun refresh(coin: Coin?) {
        viewModelScope.launch(dispatchers.main() + errorHandler) {
            // Set before any load so the flag covers the whole refresh.
            uiState.update {
                it.copy(isRefreshing = true)
            }
            // finally clears the flag even when a load throws or the coroutine is cancelled;
            // balances are launched separately, so the flag can drop before they arrive.
            try {
                getTransactions(coin)
                if (coin == null) {
                    // A null coin fetches the balance of every Coin value, Coin.None included,
                    // each caching its result.
                    Coin.values().forEach {
                        getCoinBalance(it)
                    }
                } else {
                    getCoinBalance(coin)
                }
            } finally {
                uiState.update {
                    it.copy(isRefreshing = false)
                }
            }
        }
    }
}
