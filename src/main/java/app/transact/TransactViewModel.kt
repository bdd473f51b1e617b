/*
 * Backs a send-crypto screen: a coin chosen in selectedCrypto drives UI, address and balance flows
 * that the screen observes. Each coin emission is collected on the IO context and runs
 * updateCryptoState, which first installs a zeroed placeholder, then the coin's address-form
 * state, then the fetched balance converted to the base currency. Address input is cleaned and
 * validated against the selected coin through coreWallet, and the address field it stores is read
 * back when building the next address state. getAuthStatus checks a token and the account status,
 * then either posts a navigation event or calls one of the caller's callbacks on the main
 * dispatcher.
 */
package app.transact

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.UserAccount
import app.analytics.AppsFlyerTracker
import app.api.model.AccountStatus
import app.base.BiometricViewModel
import app.base.Event
import app.base.Result
import app.biometric.AuthAvailabilityChecker
import app.coin2.formatCoinAmount
import app.coin2.formatCurrencyAmount
import app.dispatch.DispatcherProvider
import app.itemlist.CoreWallet
import app.logging.logError
import app.network.AccountService
import portfolio.ConversionInteractor
import login.SignedTransactionInteractor
import app.ui.address.AddressUiState
import app.ui.address.BtcAddressUiState
import app.ui.address.ConfirmationUiState
import app.ui.address.DefaultAddressUiState
import app.ui.address.EthAddressUiState
import app.ui.address.SendCryptoUiState
import wallet.Coin
import app.wallet.CryptoBalance
import app.wallet.WalletState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.regex.Pattern

class TransactViewModel(
    val coreWallet: CoreWallet,
    private val conversionInteractor: ConversionInteractor,
    analytics: AppsFlyerTracker,
    securityManager: AuthAvailabilityChecker,
    val userAccount: UserAccount,
    private val veldeliaService: AccountService,
    private val signedTransactionInteractor: SignedTransactionInteractor,
    private val dispatcherProvider: DispatcherProvider,
) : BiometricViewModel(securityManager, analytics, dispatcherProvider) {

    /**
     * Every distinct value set here triggers the collector in init; as a StateFlow it skips a
     * value equal to the current one, so selecting the same coin again does not refetch.
     */
    val selectedCrypto = MutableStateFlow(Coin.None)
    var sendAmount = BigDecimal("0.00")
    var amount = BigDecimal("0.00")
    var conversionRate = BigDecimal("0.00")
    var address = ""
    /**
     * Nullable because coreWallet.getBalance may return null; only the USDC and USDT branches of
     * initializeCryptoUiState fill it, with the ETH balance.
     */
    var cachedBalance: String? = "0.00"
    /**
     * Built once at construction, so a base currency of EUR gives "0.00 EUR" for the life of this
     * view model.
     */
    private val zeroFiatLabel = "0.00 ${userAccount.getBaseCurrency()}"

    val mutableUiState = MutableStateFlow(
        SendCryptoUiState(
            coin = Coin.ETH,
            balance = CryptoBalance("0", "ETH", "0.00", "USD"),
            amountValue = zeroFiatLabel,
        ),
    )

    /**
     * Started eagerly so the state is live before the screen subscribes, unlike the address, form
     * and balance flows, which run only while observed.
     */
    val uiState: StateFlow<SendCryptoUiState> =
        mutableUiState.stateIn(viewModelScope + ioContext(), SharingStarted.Eagerly, mutableUiState.value)

    private val mutableAddressState = MutableStateFlow<AddressUiState>(DefaultAddressUiState())
    val addressState: StateFlow<AddressUiState> =
        mutableAddressState.stateIn(viewModelScope + ioContext(), SharingStarted.WhileSubscribed(), mutableAddressState.value)

    val mutableFormState = MutableStateFlow(ConfirmationUiState())
    val formState: StateFlow<ConfirmationUiState> =
        mutableFormState.stateIn(viewModelScope + ioContext(), SharingStarted.WhileSubscribed(), mutableFormState.value)

    private val mutableBalanceState = MutableStateFlow(WalletState.CryptoWallet())
    val balanceState: StateFlow<WalletState.CryptoWallet> =
        mutableBalanceState.stateIn(viewModelScope + ioContext(), SharingStarted.WhileSubscribed(), mutableBalanceState.value)

    val navigationEvent = MutableLiveData<Event<String>>()

    val gasFeeLiveData = MutableLiveData<String>()

    init {
        viewModelScope.launch(ioContext()) {
            selectedCrypto.collect { coin ->
                updateCryptoState(coin)
            }
        }
    }

    /**
     * The signed transaction is used as the session id for login, with an empty string when it is
     * null; the access token is returned only on Result.Success, and null for any error result.
     */
    suspend fun fetchSessionStatus(): String? {
        val sessionId = signedTransactionInteractor.getSignedTransaction()
        val loginResult = veldeliaService.login(sessionId.orEmpty())
        return if (loginResult is Result.Success) {
            loginResult.data.accessToken
        } else {
            null
        }
    }

    fun sendTransactionCompleted(){
        val coin = selectedCrypto.value
        // The event name comes from the ticker, so a ticker of BTC logs BTC_SEND_COMPLETED to both
        // trackers.
        logEvent("${coin.ticker}_SEND_COMPLETED")
        logAppsFlyerEvent("${coin.ticker}_SEND_COMPLETED")
    }

    suspend fun updateCryptoState(coin: Coin) {
        // The placeholder goes in first so the previous coin's balance is not shown while the new
        // balance is fetched.
        mutableUiState.value = initializeCryptoUiState(coin)

        mutableAddressState.value = when (coin) {
            Coin.BTC -> BtcAddressUiState()
            Coin.ETH, Coin.USDC, Coin.USDT -> EthAddressUiState()
            else -> DefaultAddressUiState()
        }

        // Runs last, so its update keeps the placeholder's other fields and replaces only coin and
        // balance.
        getBalance(coin)
    }

    private suspend fun convertCrypto(coin: Coin, amount: BigDecimal): String {
        // Asks for the rate of one unit of the coin, then stores it in conversionRate as a side
        // effect before using it.
        val conversion = conversionInteractor.getConversion("1", coin.marketId)
        // If the coin had 2 decimals, a rate of 2500.126 would become 2500.13, and an amount of
        // 0.5 would then give 1250.065 before currency formatting.
        conversionRate = BigDecimal(conversion).setScale(
            coin.decimals,
            RoundingMode.HALF_EVEN,
        )

        val fiatAmount = amount.multiply(conversionRate).toString()
        return fiatAmount.formatCurrencyAmount(
            currency = userAccount.getBaseCurrency(),
        )
    }

    fun getAuthStatus(
        hasUnauthorizedAccess: () -> Unit,
        hasNonInvestorLimitation: () -> Unit,
        hasDocumentUploadLimitation: () -> Unit,
    ) {
        // Work runs off the main thread; each callback is started in a child coroutine on the main
        // dispatcher instead.
        viewModelScope.launch(ioContext() + dispatcherProvider.io()) {
            val authToken = signedTransactionInteractor.checkJwtTokenExpiryAndFetch()
            // A token equal to the text "401" ends the check after the unauthorized callback; a
            // null token ends it with no callback and no log.
            if (authToken == "401") {
                launch(dispatcherProvider.main()) {
                    hasUnauthorizedAccess()
                }
                return@launch
            }
            if (authToken == null) return@launch
            val result = veldeliaService.getAccountStatus("Bearer $authToken")
            when (result) {
                is Result.Success -> {
                    when (result.data.status) {
                        AccountStatus.VERIFIED -> {
                            // postValue is used because this runs on the IO dispatcher; the login
                            // access token from fetchSessionStatus is placed into the posted URL.
                            val authCode = fetchSessionStatus()
                            navigationEvent.postValue(
                                Event(
                                    "https://www.exchange.example?app_origin=android_app&Authorization=$authCode",
                                ),
                            )
                        }

                        AccountStatus.NOT_BOUND -> {
                            launch(dispatcherProvider.main()) {
                                hasUnauthorizedAccess()
                            }
                        }

                        AccountStatus.SIMPLEX -> {
                            navigationEvent.postValue(Event("https://www.exchange.example/buy"))
                        }

                        AccountStatus.BLOCKED,
                        AccountStatus.LOCKED,
                            -> {
                            // Raises the blocked-or-locked popup flag exposed through balanceState
                            // instead of calling any callback.
                            setLoading(true)
                        }

                        AccountStatus.ONBOARDING -> {
                            launch(dispatcherProvider.main()) {
                                hasDocumentUploadLimitation()
                            }
                        }

                        AccountStatus.UNVERIFIED -> {
                            launch(dispatcherProvider.main()) {
                                hasNonInvestorLimitation()
                            }
                        }

                        else -> Unit
                    }
                }

                is Result.HttpError -> {
                    // HTTP and thrown failures are only logged, so the caller gets no callback for
                    // them.
                    logError("Get status failed response[code: ${result.code}]")
                }

                is Result.Failure -> {
                    logError("Get status failed response[code: ${result.exception}]")
                }
            }
        }
    }

    private suspend fun getBalance(coin: Coin) {
        // Coin.None is the cleared selection set by reset, so no wallet or conversion call is made
        // for it.
        if (coin == Coin.None) return

        // A missing balance is treated as "0.00"; the same text is both parsed for conversion and
        // formatted for display.
        val balanceString = coreWallet.getBalance(coin) ?: "0.00"
        val balanceValue = BigDecimal(balanceString)
        val fiat = convertCrypto(coin, balanceValue)

        mutableUiState.update {
            it.copy(
                coin = coin,
                balance = CryptoBalance(
                    amount = balanceString.formatCoinAmount(coin),
                    currency = coin.ticker,
                    localCurrencyValue = fiat,
                    localCurrencySymbol = userAccount.getBaseCurrency(),
                ),
            )
        }
    }

    /**
     * The elvis applies to both branches. For BTC, the result is balance minus the value from
     * getMaxSpendableValue. For other coins, the gasFeeLiveData value is returned as is, and a null or
     * unparsable text gives zero.
     */
    fun getMaxSpendable(balance: BigDecimal): BigDecimal {
        val fee = gasFeeLiveData.value
        return if (selectedCrypto.value == Coin.BTC) {
            // For example, a balance of 0.01 with a returned value of 0.0002 gives 0.0098.
            val feeWei = coreWallet.getMaxSpendableValue(fee) ?: BigDecimal.ZERO
            balance.subtract(feeWei)
        } else {
            fee?.toBigDecimalOrNull()
        } ?: BigDecimal.ZERO
    }

    private suspend fun initializeCryptoUiState(coin: Coin): SendCryptoUiState {
        return when (coin) {
            Coin.BTC -> {
                SendCryptoUiState(
                    coin = Coin.BTC,
                    balance = CryptoBalance("0", "BTC", "0.00", "USD"),
                    amountValue = zeroFiatLabel,
                )
            }

            Coin.ETH -> {
                SendCryptoUiState(
                    coin = Coin.ETH,
                    balance = CryptoBalance("0", "ETH", "0.00", "USD"),
                    amountValue = zeroFiatLabel,
                )
            }

            Coin.USDC -> {
                // Reads the ETH balance into cachedBalance while the displayed token balance is
                // still the zeroed placeholder.
                cachedBalance = coreWallet.getBalance(Coin.ETH)
                SendCryptoUiState(
                    coin = Coin.USDC,
                    balance = CryptoBalance("0", "USDC", "0.00", "USD"),
                    amountValue = zeroFiatLabel,
                )
            }

            Coin.USDT -> {
                cachedBalance = coreWallet.getBalance(Coin.ETH)
                SendCryptoUiState(
                    coin = Coin.USDT,
                    balance = CryptoBalance("0", "USDT", "0.00", "USD"),
                    amountValue = zeroFiatLabel,
                )
            }

            else -> {
                SendCryptoUiState(
                    coin = Coin.None,
                    balance = CryptoBalance("0", "NONE", "0.00", "USD"),
                    amountValue = zeroFiatLabel,
                )
            }
        }
    }

    fun onAddressChanged(value: String) {
        val crypto = selectedCrypto.value

        val (validatable, isValid) = crypto.findValidAddress(value)

        // The address field must be set before createAddressUiState, which copies it into the new
        // state.
        address = validatable
        mutableAddressState.value = crypto.createAddressUiState(isValid)
    }

    // If the input contains special characters, the last valid segment is taken as the address.
    private fun Coin.findValidAddress(value: String): Pair<String, Boolean> {
        // Separators include colon, whitespace, punctuation, brackets and hyphen.
        val regex = Pattern.compile("[:!.@#\$%&*()\\s_+=|<>?{}\\[\\]~-]")
        return if (regex.matcher(value).find()) {
            // Segments are tried from last to first, so input like "prefix:ADDR" checks ADDR
            // first; if no segment is valid, the whole input is kept with its own validity result.
            regex.split(value)
                .reversed()
                .firstOrNull { coreWallet.isValidAddress(this, it) }
                ?.let { it to true } ?: (value to coreWallet.isValidAddress(this, value))
        } else {
            value to coreWallet.isValidAddress(this, value)
        }
    }

    private fun Coin.createAddressUiState(isValid: Boolean): AddressUiState {
        return when (this) {
            // Carries over the current instructions and needs the current address state to be of
            // the matching type, which updateCryptoState installs for each coin.
            Coin.BTC -> BtcAddressUiState(instructions = (mutableAddressState.value as BtcAddressUiState).instructions,
                address = address,
                isNextEnabled = isValid)
            Coin.ETH, Coin.USDC, Coin.USDT -> EthAddressUiState(instructions = (mutableAddressState.value as EthAddressUiState).instructions,
                address = address,
                isNextEnabled = isValid)
            else -> DefaultAddressUiState()
        }
    }

    /**
     * Refetches the balance and conversion for the coin already selected; with Coin.None it
     * returns without change.
     */
    fun refresh() {
        viewModelScope.launch(ioContext()) {
            getBalance(selectedCrypto.value)
        }
    }

    fun reset() {
        // The coin is saved before clearing so the placeholder below keeps its ticker.
        val currentCoin = selectedCrypto.value
        // Setting None also makes the init collector run updateCryptoState, which skips the
        // balance fetch for None.
        selectedCrypto.value = Coin.None

        amount = BigDecimal("0")
        address = ""
        mutableUiState.value = SendCryptoUiState(
            coin = currentCoin,
            balance = CryptoBalance("0", currentCoin.ticker, "0.00", "USD"),
            amountValue = zeroFiatLabel,
        )
        mutableAddressState.value = DefaultAddressUiState()
        mutableFormState.value = ConfirmationUiState()
    }

    fun updateFormStatus(enabled: Boolean, message: String?) {
        mutableFormState.update {
            it.copy(
                isSendButtonEnabled = true,
                showError = enabled,
                errorMessage = message,
            )
        }
    }

    /**
     * Pairs the base class's exceptionHandler() with the IO dispatcher; every launch and stateIn
     * scope in this class uses it.
     */
    fun ioContext() = exceptionHandler() + dispatcherProvider.io()

    /**
     * The isLoading argument is stored as the blocked-or-locked popup flag, which the screen
     * observes through balanceState.
     */
    fun setLoading(isLoading: Boolean) {
        mutableBalanceState.update {
            it.copy(
                isAccountStatusBlockedOrLockedPopup = isLoading,
            )
        }
    }
}
