/*
 * Builds a CoreWallet from an EthWallet and a BitcoinWallet sharing one GasEstimator,
 * PendingTransactionStore and WalletAuthenticationInteractor, against local Ethereum, bitcoin and
 * account servers, and checks it end to end with a fixed mnemonic. The init block sets the servers
 * system property and BitcoinCore.apiUrl to the local servers first, then builds the wallets.
 * Tests cover phrase generation and validation, per-coin addresses, a funded bitcoin balance,
 * history and a send recorded as pending, and an ether send seen in the recipient's history.
 */
package app.itemlist

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.account.EncryptedAccountStore
import app.account.SecureUserAccount
import app.account.UserAccount
import app.analytics.AppsFlyerTracker
import app.base.Result as ApiResult
import app.createwallet.WalletAuthenticationInteractor
import app.fees.GasEstimator
import app.network.DeviceService
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import dispatchers.DefaultDispatcherProvider
import fees.model.feeService
import io.horizontalsystems.bitcoincore.BitcoinCore
import java.lang.reflect.ParameterizedType
import java.math.BigDecimal
import java.net.URL
import java.security.InvalidParameterException
import kotlinx.coroutines.runBlocking
import localserver.BitcoinServer
import localserver.EthereumServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.AccountServer
import wallet.Coin
import wallet.Result
import wallet.pending.PendingTransactionStore

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoreWalletTest {
    /**
     * The fixed phrase and the BTC and ETH addresses the wallet is expected to derive from it.
     */
    private val phrase = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
    private val btcAddress = "bc1qcr8te4kr609gcawutmrza0j4xv80jy8z306fyu"
    private val ethAddress = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"
    private val eth = EthereumServer().apply { start() }
    private val btc = BitcoinServer().apply { start() }
    private val accounts = AccountServer().apply { start() }
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val store = EncryptedAccountStore(context)
    private val core: CoreWallet

    init {
        System.setProperty("servers", "blockdaemon=${eth.baseUrl}")
        BitcoinCore.apiUrl = btc.baseUrl
        // Wraps every ApiResult body in Success with an empty map, taking the payload type from
        // the first type argument; a raw ApiResult type would fail the ParameterizedType cast.
        val gson = GsonBuilder().registerTypeHierarchyAdapter(ApiResult::class.java, JsonDeserializer { json, type, ctx ->
            ApiResult.Success<Any>(ctx.deserialize(json, (type as ParameterizedType).actualTypeArguments[0]), emptyMap())
        }).create()
        val devices = Retrofit.Builder().baseUrl(accounts.baseUrl).addConverterFactory(GsonConverterFactory.create(gson)).build()
            .create(DeviceService::class.java)
        val pending = PendingTransactionStore(UserAccount(store), SecureUserAccount(store, store.preferences))
        val gas = GasEstimator(feeService(eth.baseUrl))
        val auth = WalletAuthenticationInteractor(devices, store)
        core = CoreWallet(
            EthWallet(feeService(eth.baseUrl), gas, pending, testnet = true),
            BitcoinWallet(context, gas, tracker(), pending, DefaultDispatcherProvider(), auth, UserAccount(store)),
            auth
        )
    }

    // The AppsFlyer SDK's first start in a JVM fails on the absent install-referrer library; the next one starts.
    private fun tracker() = AppsFlyerTracker(context)

    @After
    fun stop() {
        // Stops the bitcoin kit, if one was started, before the servers go down.
        core.bitcoinWallet.getKit()?.stop()
        eth.stop(); btc.stop(); accounts.stop()
    }

    @Test
    fun generatesATwelveWordPhraseAndValidatesATypedOne() {
        val words = core.constructWallet()
        assertEquals(12, words.split(" ").size)
        // Surrounding spaces are trimmed and the same phrase comes back; swapping the last word
        // for abandon breaks the checksum and throws InvalidParameterException.
        assertEquals(words, core.constructWallet(" $words "))
        assertTrue(runCatching { core.constructWallet(phrase.replace("about", "abandon")) }.exceptionOrNull() is InvalidParameterException)
    }

    @Test
    fun derivesAndValidatesAddressesPerCoin() {
        core.constructWallet(phrase)
        assertEquals(btcAddress, core.getAddress(Coin.BTC))
        assertEquals(ethAddress, core.getAddress(Coin.ETH))
        // Tokens use the Ethereum address, so USDT and USDC derive and accept the ETH address.
        assertEquals(ethAddress, core.getAddress(Coin.USDT))
        assertTrue(core.isValidAddress(Coin.BTC, btcAddress))
        assertFalse(core.isValidAddress(Coin.BTC, ethAddress))
        assertTrue(core.isValidAddress(Coin.USDC, ethAddress))
        assertFalse(core.isValidAddress(Coin.ETH, btcAddress))
    }

    @Test
    fun bitcoinBalanceHistoryAndSendRecordedPending() = runBlocking {
        // 100,000 satoshis is 0.001 BTC.
        btc.fund(btcAddress, 100_000)
        eth.bitcoinFeeRate = 2
        core.constructWallet(phrase)
        var balance: String? = null
        // Polls up to 100 times, 100 ms apart, until the balance reads 0.001; if it never does,
        // the comparison below fails.
        repeat(100) { if (balance != "0.001") { Thread.sleep(100); balance = core.getBalance(Coin.BTC) } }
        assertEquals(0, BigDecimal("0.001").compareTo(BigDecimal(balance)))
        val history = core.bitcoinWallet.getAllTransactions(null, "")
        // One received transaction, type 1, to the wallet's own address.
        assertEquals(listOf(1), history.map { it.transactionType })
        assertEquals(listOf(btcAddress), history.map { it.toAddress })

        val to = "bc1qxy2kgdygjrsqtzq2n0yrf2493p83kkfjhx0wlh"
        // Sends 0.0005 BTC; its hash must then appear in the server's transactions for the
        // recipient and in the pending list for BTC.
        val result = core.prepareSend(Coin.BTC, core.sendCoins(Coin.BTC, to, BigDecimal("0.0005"), null)!!) as Result.Success
        assertTrue(URL("${btc.baseUrl}address/$to/txs").readText().contains(result.transactionHash!!))
        assertEquals(listOf(result.transactionHash), store.getTransactionList("pending-crypto-transactions-key-BTC").map { it.id })
    }

    @Test
    fun etherSendIsSignedWithTheWalletKeyAndShowsInHistory() = runBlocking {
        core.constructWallet(phrase)
        eth.fund(ethAddress, "1000000000000000000".toBigInteger())
        val to = "0x" + "cd".repeat(20)
        val tx = core.sendCoins(Coin.ETH, to, BigDecimal("0.1"), "123456".toByteArray())!!
        assertTrue(core.prepareSend(Coin.ETH, tx) is Result.Success)
        // 0.1 ETH is 10^17 wei, the amount the recipient's single history entry must carry, as
        // type 1.
        val received = core.getTransactions(to, Coin.ETH).single()
        assertEquals(1, received.transactionType)
        assertEquals("100000000000000000".toBigInteger(), received.amount)
    }
}
