/*
 * Drives CryptoWalletViewModel against local Ethereum, Bitcoin, account and market-data servers
 * that start with each test instance and stop after each test. The init block builds a CoreWallet
 * from a fixed twelve-word phrase and funds one Ethereum address, so each test first waits for the
 * ETH balance to load. The tests check four things: the rendered balance text; that a hidden
 * balance stays hidden for a view model built on a fresh store; that refreshing every coin never
 * shows another coin's currency; and that a quick switch to USDT is not overwritten by late ETH
 * loads.
 */
package app.wallet.ui

import app.market.composeHost
import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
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
import app.transact.TransactViewModel
import dispatchers.DefaultDispatcherProvider
import localserver.BitcoinServer
import localserver.EthereumServer
import login.SignedTransactionInteractor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import portfolio.ConversionInteractor
import portfolio.CryptoTransactionsInteractor
import portfolio.CryptoWalletViewModel
import standin.AccountServer
import standin.MarketDataServer
import wallet.Coin
import app.core.CommonUtils
import app.wallet.CryptoBalance
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoinPageTest {
    private val eth = EthereumServer().apply { start() }
    private val btc = BitcoinServer().apply { start() }
    private val accounts = AccountServer().apply { start() }
    private val market = MarketDataServer().apply { start() }
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val store = EncryptedAccountStore(context)
    private val user = UserAccount(store)
    private val conversion = ConversionInteractor(cryptoApi(market.baseUrl), user)
    private val core: CoreWallet

    init {
        core = coreWallet(context, store, user, eth.baseUrl, btc.baseUrl, accounts.baseUrl)
        core.constructWallet("abandon ".repeat(11) + "about")
        // 2000000000000000000 wei is 2 × 10^18, so 2 ETH; the waits below match a balance amount
        // starting with 2.
        eth.fund("0x9858EfFD232B4033E47d90003D41EC34EcaEda94", "2000000000000000000".toBigInteger())
    }

    /**
     * Order 0 makes composeHost the outer rule around createComposeRule's rule.
     */
    @get:Rule(order = 0)
    val host = composeHost()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @After
    fun stop() {
        eth.stop(); btc.stop(); accounts.stop(); market.stop()
    }

    /**
     * The given account feeds both the transactions interactor and the view model, so passing a
     * new one lets a test see only what was persisted. Selecting and refreshing ETH here starts
     * the balance load that callers then wait for.
     */
    private fun coinPage(account: UserAccount) = CryptoWalletViewModel(
        tracker(context), core, conversion, CryptoTransactionsInteractor(account, DefaultDispatcherProvider()), account,
        DefaultDispatcherProvider()
    ).apply { selectCoin(Coin.ETH); refresh(Coin.ETH) }

    @Test
    fun coinPageShowsTheBalanceAndKeepsItHiddenAfterARestart() {
        val vm = coinPage(user)
        awaitMain { vm.uiState.value.balance.amount.startsWith("2") }
        val accountService = service<AccountService>(accounts.baseUrl)
        val transact = TransactViewModel(
            core, conversion, tracker(context), AuthAvailabilityChecker(context), user, accountService,
            SignedTransactionInteractor(core, accountService, user), DefaultDispatcherProvider()
        )
        compose.setContent {
            // The screen gets a snapshot of uiState, taken after the wait, so the text checked
            // below is the loaded balance.
            CryptoWalletScreen(vm.uiState.value, vm, transact, rememberNavController(), {}, {}, Coin.ETH)
        }
        val balance = vm.uiState.value.balance
        // The balance node's text is the amount, one space, then the currency.
        compose.onNodeWithText("${balance.amount} ${balance.currency}").assertExists()
        compose.onNodeWithContentDescription("toggle-balance").performClick()
        assertTrue(vm.uiState.value.hideBalance)
        // A new EncryptedAccountStore and UserAccount on the same context share no memory with the
        // first view model, so hideBalance can only come back from storage.
        val restarted = coinPage(UserAccount(EncryptedAccountStore(context)))
        awaitMain { restarted.uiState.value.hideBalance }
        assertTrue(restarted.uiState.value.hideBalance)
    }

    // Every balance currency the page shows from now on.
    private fun CryptoWalletViewModel.shownCurrencies() = ConcurrentLinkedQueue<String>().also { seen ->
        CoroutineScope(Dispatchers.Unconfined).launch { uiState.collect { seen += it.balance.currency } }
    }

    @Test
    fun refreshingEveryCoinKeepsTheSelectedCoinsBalance() {
        val vm = coinPage(user)
        awaitMain { vm.uiState.value.balance.amount.startsWith("2") }
        // Collection starts only after ETH has loaded, so every value seen from here on should
        // carry ETH.
        val seen = vm.shownCurrencies()
        // Passing null refreshes every coin while ETH stays the selected coin.
        vm.refresh(null)
        // Every coin's balance is cached once it has loaded.
        val cached = { Coin.values().all { store.getObject(CommonUtils.joinWithDash("most-recent-balance-key", it.ticker), CryptoBalance::class.java) != null } }
        // Polls until each Coin value has a CryptoBalance stored under most-recent-balance-key
        // joined with its ticker by CommonUtils.joinWithDash.
        awaitMain(cached)
        assertTrue(cached())
        // Other coins' balances may reach the store, but never the page's state.
        assertEquals(setOf("ETH"), seen.toSet())
    }

    @Test
    fun aCoinSelectedRightAfterAnotherKeepsItsOwnPage() {
        // Funds the same address again, with 50000000 and an extra address argument; the USDT page
        // is then expected to show an amount starting with 50.
        eth.fund("0x9858EfFD232B4033E47d90003D41EC34EcaEda94", "50000000".toBigInteger(), "0xdac17f958d2ee523a2206206994597c13d831ec7")
        // Built by hand instead of through coinPage, so the ETH selection and refresh can be timed
        // apart from the switch.
        val vm = CryptoWalletViewModel(tracker(context), core, conversion, CryptoTransactionsInteractor(user, DefaultDispatcherProvider()), user, DefaultDispatcherProvider())
        vm.selectCoin(Coin.ETH)
        awaitMain { vm.uiState.value.titleId == com.veldelia.R.string.ethereum }
        vm.refresh(Coin.ETH)
        // USDT is selected right after the ETH refresh starts, while its loads are still running.
        vm.selectCoin(Coin.USDT)
        // Collection starts after the switch, so any ETH that follows the first USDT comes from
        // the ETH page's late loads.
        val seen = vm.shownCurrencies()
        awaitMain { vm.uiState.value.balance.amount.startsWith("50") }
        // The ether page's loads (2 ETH, its history) finish meanwhile.
        Thread.sleep(1000)
        // Runs the main-thread work those late loads posted during the sleep, so any overwrite
        // happens before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("USDT", vm.uiState.value.balance.currency)
        // Once the tether page shows, the ether page's loads never replace it.
        assertFalse(seen.dropWhile { it != "USDT" }.contains("ETH"))
    }
}
