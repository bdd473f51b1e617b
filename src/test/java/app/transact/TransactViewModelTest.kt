/*
 * Runs TransactViewModel and ReceiveViewModel against local Ethereum, Bitcoin, account and market
 * servers, using a CoreWallet built from the phrase and an ETH address funded with one ether. The
 * init block selects ETH, waits for the balance and computes a gas fee, so every test starts on a
 * ready ETH send form. Tests run the send steps directly as coroutine objects (prepare, submit,
 * max) or through the Compose routes. They then read uiState, mutableFormState and addressState.
 */
package app.transact

import app.market.composeHost
import app.market.forgetFileProviderRoots
import android.app.Application
import android.content.ClipboardManager
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.rememberNavController
import app.solvatro.screens.ReceiveRoute
import app.solvatro.screens.SendScreen
import org.junit.Rule
import org.robolectric.Shadows.shadowOf
import androidx.test.core.app.ApplicationProvider
import app.account.EncryptedAccountStore
import app.account.UserAccount
import app.biometric.AuthAvailabilityChecker
import app.itemlist.CoreWallet
import app.itemlist.coreWallet
import app.market.awaitMain
import app.market.cryptoApi
import app.market.service
import app.market.tracker
import app.network.AccountService
import app.receive.QrCodeHolder
import app.receive.ReceiveViewModel
import app.receive.prepareForSharing
import app.scan.model.PaintState
import app.solvatro.screens.AmountChangeHandler
import app.solvatro.screens.SendDetailAction
import com.google.zxing.qrcode.QRCodeWriter
import dispatchers.DefaultDispatcherProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import localserver.BitcoinServer
import localserver.EthereumServer
import login.SignedTransactionInteractor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import portfolio.ConversionInteractor
import standin.AccountServer
import standin.MarketDataServer
import wallet.Coin
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactViewModelTest {
    private val phrase = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
    private val ethAddress = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"
    /**
     * A well-formed Ethereum address: 0x followed by 40 hex digits, since cd repeated 20 times
     * gives 40.
     */
    private val to = "0x" + "cd".repeat(20)
    private val eth = EthereumServer().apply { start() }
    private val btc = BitcoinServer().apply { start() }
    private val accounts = AccountServer().apply { start() }
    private val market = MarketDataServer().apply { start() }
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val store = EncryptedAccountStore(context)
    private val user = UserAccount(store)
    private val core: CoreWallet
    private val vm: TransactViewModel
    private val receive: ReceiveViewModel

    init {
        core = coreWallet(context, store, user, eth.baseUrl, btc.baseUrl, accounts.baseUrl)
        core.constructWallet(phrase)
        // 1 ETH expressed in wei. The max and over-balance tests measure against this one ether.
        eth.fund(ethAddress, "1000000000000000000".toBigInteger())
        val accountService = service<AccountService>(accounts.baseUrl)
        vm = TransactViewModel(
            core, ConversionInteractor(cryptoApi(market.baseUrl), user), tracker(context), AuthAvailabilityChecker(context),
            user, accountService, SignedTransactionInteractor(core, accountService, user), DefaultDispatcherProvider()
        )
        receive = ReceiveViewModel(tracker(context), QrCodeHolder(PaintState(QRCodeWriter())), core)
        // Switches both view models to ETH. The fee is computed only after the balance has loaded.
        runBlocking { selectCrypto(Coin.ETH, vm, receive) }
        awaitMain { vm.uiState.value.balance.amount.startsWith("1.0") }
        runBlocking { CalculateGasFeeCoroutine(vm, Coin.ETH).invokeSuspend() }
    }

    /**
     * Order 0 sets up composeHost before createComposeRule at order 1.
     */
    @get:Rule(order = 0)
    val host = composeHost()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @After
    fun stop() {
        eth.stop(); btc.stop(); accounts.stop(); market.stop()
    }

    private fun enter(amount: String) {
        // Clears the fee first, so the wait below sees only a fee computed for this amount and not
        // the one left over from init.
        vm.mutableUiState.value = vm.mutableUiState.value.copy(transactionFee = "")
        AmountChangeHandler(vm, vm.uiState.value).invoke(amount)
        // A fee string holds a space between value and symbol, in the form fee then ETH, as the
        // next test asserts.
        awaitMain { vm.uiState.value.transactionFee.contains(" ") }
    }

    @Test
    fun recipientAddressIsValidatedPerCoin() {
        // Keeps a collector on addressState for the rest of the test, so its value follows
        // onAddressChanged.
        vm.viewModelScope.launch { vm.addressState.collect {} }
        // The ethereum: URI prefix is stripped, leaving the bare address.
        vm.onAddressChanged("ethereum:$to")
        awaitMain { vm.addressState.value.address == to }
        assertTrue(vm.addressState.value.isNextEnabled)
        val btcAddress = "bc1qcr8te4kr609gcawutmrza0j4xv80jy8z306fyu"
        vm.onAddressChanged(btcAddress)
        awaitMain { vm.addressState.value.address == btcAddress }
        // A Bitcoin address is not a valid recipient for the ETH send selected in init.
        assertFalse(vm.addressState.value.isNextEnabled)
    }

    @Test
    fun enteredAmountRecomputesTheFee() {
        enter("0.1")
        val fee = vm.gasFeeLiveData.value!!
        assertEquals("$fee ETH", vm.uiState.value.transactionFee)
        assertTrue(vm.uiState.value.isNextEnabled)
    }

    @Test
    fun amountAboveTheBalanceIsRefused() {
        // 2 ETH is more than the 1 ETH balance.
        enter("2")
        assertFalse(vm.uiState.value.isNextEnabled)
    }

    @Test
    fun maxSendsTheBalanceLessTheFee() = runBlocking {
        PrepareMaxTransactionCoroutine(vm).invokeSuspend()
        val fee = BigDecimal(vm.gasFeeLiveData.value)
        // Max leaves the balance less the fee, that is 1 ETH minus the fee. compareTo ignores
        // BigDecimal scale, which equals would not.
        assertEquals(0, (BigDecimal.ONE - fee).compareTo(BigDecimal(vm.mutableFormState.value.cryptoBalance.amount)))
    }

    @Test
    fun submitRecordsAPendingTransactionWithAnExplorerLink() {
        // Address and amount are set first. Prepare then builds the transaction and submit sends
        // it to the Ethereum server.
        vm.onAddressChanged(to)
        enter("0.1")
        runBlocking {
            PrepareTransactionCoroutine(vm).invokeSuspend()
            SubmitCoroutine(vm).invokeSuspend()
        }
        val txId = vm.mutableFormState.value.txId!!
        assertFalse(vm.mutableFormState.value.isConfirmCard)
        // Pending transactions are stored per coin, under a key ending in the coin symbol.
        assertEquals(listOf(txId), store.getTransactionList("pending-crypto-transactions-key-ETH").map { it.id })
        SendDetailAction(vm).invoke()
        // The detail action navigates to the Etherscan page of the same transaction id.
        assertEquals("https://etherscan.io/tx/$txId", vm.navigationEvent.value!!.getContentIfNotHandled())
    }

    @Test
    fun receiveShowsTheAddressAndItsQrCodeAndSharesIt() = runBlocking {
        assertEquals(ethAddress, receive.state.value.myAddress)
        assertEquals(768, receive.state.value.qrCode!!.width)
        forgetFileProviderRoots()
        // The share URI is expected to use the FileProvider authority named in the assertion.
        receive.prepareForSharing(context)
        // Runs the main-looper work of prepareForSharing before shareUri is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("com.example.fileprovider", receive.shareUri.value!!.getContentIfNotHandled()!!.authority)
    }

    @Test
    @Config(qualifiers = "de")
    fun sendRouteTakesTheLocaleDecimalSeparator() {
        compose.setContent { SendScreen(vm, rememberNavController()) }
        compose.onNode(hasSetTextAction()).performTextInput("0,1")
        awaitMain { vm.uiState.value.inputtedAmount == "0.1" }
        assertEquals("0.1", vm.uiState.value.inputtedAmount)
    }

    @Test
    fun receiveRouteCopiesTheAddress() {
        compose.setContent { ReceiveRoute(receive) }
        compose.onNodeWithText("Copy").performClick()
        val clip = context.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals(ethAddress, clip.getItemAt(0).text.toString())
    }

    @Test
    fun maxOfATokenBalanceOverAThousandSendsItAll() {
        // 1,500,000,000 base units of the token, which the balance shows as 1,500.000000, that is
        // with six decimals.
        eth.fund(ethAddress, "1500000000".toBigInteger(), "0xdac17f958d2ee523a2206206994597c13d831ec7")
        runBlocking { selectCrypto(Coin.USDT, vm, receive) }
        awaitMain { vm.uiState.value.balance.amount == "1,500.000000" }
        runBlocking { CalculateGasFeeCoroutine(vm, Coin.USDT).invokeSuspend(); PrepareMaxTransactionCoroutine(vm).invokeSuspend() }
        // The whole token balance is kept with no fee taken off, and without the thousands comma
        // that the balance display uses.
        assertEquals("1500.000000", vm.mutableFormState.value.cryptoBalance.amount)
    }

    @Test
    fun submitWithNoTransactionShowsAnErrorAndEnablesSendAgain() {
        // reset leaves no prepared transaction, so submit has nothing to send.
        vm.reset()
        runBlocking { SubmitCoroutine(vm).invokeSuspend() }
        assertTrue(vm.mutableFormState.value.showError && vm.mutableFormState.value.isSendButtonEnabled)
    }
}
