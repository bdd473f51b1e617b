package app.solvatro.screens

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.account.EncryptedAccountStore
import app.account.UserAccount
import app.createwallet.WalletAuthenticationInteractor
import app.fees.GasEstimator
import app.home.PortfolioViewModel
import app.itemlist.BitcoinWallet
import app.itemlist.CoreWallet
import app.itemlist.EthWallet
import app.market.awaitMain
import app.market.cryptoApi
import app.market.service
import app.market.tracker
import app.wallet.CryptoBalance
import dispatchers.DefaultDispatcherProvider
import fees.model.feeService
import io.horizontalsystems.bitcoincore.BitcoinCore
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import localserver.BitcoinServer
import localserver.EthereumServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import portfolio.ConversionInteractor
import portfolio.CryptoHoldingsChecker
import portfolio.CryptoWalletViewModel
import standin.AccountServer
import standin.MarketDataServer
import wallet.Coin
import wallet.pending.PendingTransactionStore
import app.account.SecureUserAccount

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DashboardTest {
    private val ethAddress = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"
    private val eth = EthereumServer().apply { start() }
    private val btc = BitcoinServer().apply { start() }
    private val accounts = AccountServer().apply { start() }
    private val market = MarketDataServer().start()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val store = EncryptedAccountStore(context)
    private val user = UserAccount(store)
    private val conversion = ConversionInteractor(cryptoApi(market.baseUrl), user)
    private val core: CoreWallet

    init {
        System.setProperty("servers", "blockdaemon=${eth.baseUrl}")
        BitcoinCore.apiUrl = btc.baseUrl
        val pending = PendingTransactionStore(user, SecureUserAccount(store, store.preferences))
        val gas = GasEstimator(feeService(eth.baseUrl))
        val auth = WalletAuthenticationInteractor(service(accounts.baseUrl), store)
        core = CoreWallet(
            EthWallet(feeService(eth.baseUrl), gas, pending, testnet = true),
            BitcoinWallet(context, gas, tracker(context), pending, DefaultDispatcherProvider(), auth, user),
            auth
        )
        user.putEncryptedString("mnemonic-key", "abandon ".repeat(11) + "about")
        eth.fund(ethAddress, "2000000000000000000".toBigInteger())
    }

    @After
    fun stop() {
        core.bitcoinWallet.getKit()?.stop()
        eth.stop(); btc.stop(); accounts.stop(); market.stop()
    }

    private fun portfolio() = PortfolioViewModel(tracker(context), core, conversion, user)

    private fun coinViewModel() = CryptoWalletViewModel(
        tracker(context), core, conversion, CryptoHoldingsChecker(user, DefaultDispatcherProvider()), user, DefaultDispatcherProvider()
    )

    @Test
    fun portfolioTotalIsInTheBaseCurrency() {
        store.saveString("base-currency-key", "CAD")
        val vm = portfolio()
        awaitMain { vm.balancesState.value.balance.currency == "CAD" }
        val ether = runBlocking { conversion.getConversion(core.getBalance(Coin.ETH)!!, Coin.ETH.marketId) }.toDouble()
        assertEquals(ether, vm.balancesState.value.balance.amount.replace(",", "").toDouble(), ether * 0.01)
    }

    @Test
    fun hiddenBalanceStaysHiddenAfterARestart() {
        val vm = portfolio()
        awaitMain { vm.balancesState.value.balance.currency == "USD" && vm.balancesState.value.balance.amount != "0.00" }
        BalanceVisibilityToggle(vm).invoke()
        assertTrue(vm.balancesState.value.hideBalance)
        val restarted = PortfolioViewModel(tracker(context), core, conversion, UserAccount(EncryptedAccountStore(context)))
        awaitMain { restarted.balancesState.value.hideBalance }
        assertTrue(restarted.balancesState.value.hideBalance)
    }

    @Test
    fun coinPageShowsItsBalanceAndHistory() = runBlocking {
        core.constructWallet(user.getMnemonic())
        val to = "0x" + "cd".repeat(20)
        val sent = core.prepareSend(Coin.ETH, core.sendCoins(Coin.ETH, to, BigDecimal("0.5"), null)!!) as wallet.Result.Success
        val vm = coinViewModel()
        vm.selectCoin(Coin.ETH)
        awaitMain { vm.walletState.value.transactions.isNotEmpty() && vm.uiState.value.balance.currency == "ETH" }
        val rows = vm.walletState.value.transactions.values.flatten()
        assertTrue(rows.any { it.id == sent.transactionHash && it.formattedAmount.startsWith("-") })
        val balance = vm.uiState.value.balance as CryptoBalance
        assertEquals(0, BigDecimal(core.getBalance(Coin.ETH)).compareTo(BigDecimal(balance.amount.replace(",", ""))))
    }
}
