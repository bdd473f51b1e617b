/*
 * Checks PortfolioViewModel's total and its hide-balance setting against local Ethereum, Bitcoin,
 * account and market servers, using a CoreWallet built on them. The init block saves the phrase
 * and funds the Ethereum address before any view model is made, so the first balance load already
 * sees the ether. Each test builds its own view model and waits on its balancesState.
 */
package app.solvatro.screens

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.account.EncryptedAccountStore
import app.account.UserAccount
import app.home.PortfolioViewModel
import app.itemlist.CoreWallet
import app.itemlist.coreWallet
import app.market.awaitMain
import app.market.cryptoApi
import app.market.service
import app.market.tracker
import dispatchers.DefaultDispatcherProvider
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
import standin.AccountServer
import standin.MarketDataServer
import wallet.Coin

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DashboardTest {
    /**
     * The Ethereum address that init funds for the saved phrase's wallet.
     */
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
        core = coreWallet(context, store, user, eth.baseUrl, btc.baseUrl, accounts.baseUrl)
        user.putEncryptedString("mnemonic-key", "abandon ".repeat(11) + "about")
        // 2 ETH expressed in wei, with 18 decimals.
        eth.fund(ethAddress, "2000000000000000000".toBigInteger())
    }

    @After
    fun stop() {
        // The Bitcoin kit may be null. Stopping it first lets it finish before its server stops.
        core.bitcoinWallet.getKit()?.stop()
        eth.stop(); btc.stop(); accounts.stop(); market.stop()
    }

    private fun portfolio() = PortfolioViewModel(tracker(context), core, conversion, user)

    @Test
    fun portfolioTotalIsInTheBaseCurrency() {
        // The currency is chosen before the view model is made, so the view model starts in CAD.
        store.saveString("base-currency-key", "CAD")
        val vm = portfolio()
        awaitMain { vm.balancesState.value.balance.currency == "CAD" }
        // The expected total is the ETH balance converted through the same ConversionInteractor.
        // Only ETH is funded, so it alone should make up the total.
        val ether = runBlocking { conversion.getConversion(core.getBalance(Coin.ETH)!!, Coin.ETH.marketId) }.toDouble()
        // Commas in the displayed amount are thousands separators. The 1% tolerance allows for
        // rounding between the two conversions.
        assertEquals(ether, vm.balancesState.value.balance.amount.replace(",", "").toDouble(), ether * 0.01)
    }

    @Test
    fun hiddenBalanceStaysHiddenAfterARestart() {
        val vm = portfolio()
        // USD is the currency when no base currency has been saved. Waiting for a non-zero amount
        // lets the balance load before the toggle.
        awaitMain { vm.balancesState.value.balance.currency == "USD" && vm.balancesState.value.balance.amount != "0.00" }
        BalanceVisibilityToggle(vm).invoke()
        assertTrue(vm.balancesState.value.hideBalance)
        // A new UserAccount on a new store reads the choice back from storage, as the app would
        // after a restart.
        val restarted = PortfolioViewModel(tracker(context), core, conversion, UserAccount(EncryptedAccountStore(context)))
        awaitMain { restarted.balancesState.value.hideBalance }
        assertTrue(restarted.balancesState.value.hideBalance)
    }
}
