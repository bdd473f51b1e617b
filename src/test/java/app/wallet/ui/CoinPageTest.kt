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
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import portfolio.ConversionInteractor
import portfolio.CryptoHoldingsChecker
import portfolio.CryptoWalletViewModel
import standin.AccountServer
import standin.MarketDataServer
import wallet.Coin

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
        eth.fund("0x9858EfFD232B4033E47d90003D41EC34EcaEda94", "2000000000000000000".toBigInteger())
    }

    @get:Rule(order = 0)
    val host = composeHost()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @After
    fun stop() {
        eth.stop(); btc.stop(); accounts.stop(); market.stop()
    }

    private fun coinPage(account: UserAccount) = CryptoWalletViewModel(
        tracker(context), core, conversion, CryptoHoldingsChecker(account, DefaultDispatcherProvider()), account,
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
            CryptoWalletScreen(vm.uiState.value, vm, transact, rememberNavController(), {}, {}, Coin.ETH)
        }
        val balance = vm.uiState.value.balance
        compose.onNodeWithText("${balance.amount} ${balance.currency}").assertExists()
        compose.onNodeWithContentDescription("toggle-balance").performClick()
        assertTrue(vm.uiState.value.hideBalance)
        val restarted = coinPage(UserAccount(EncryptedAccountStore(context)))
        awaitMain { restarted.uiState.value.hideBalance }
        assertTrue(restarted.uiState.value.hideBalance)
    }
}
