/*
 * Tests EthWallet on testnet against a local EthereumServer, with the servers property aimed at it
 * and a fixed private key as sender. The server is funded in wei and in token base units,
 * transactions are built with buildTransaction and sent with submitTransaction, and results are
 * read back through balances, the pending store and history. It covers per-coin balances, a USDT
 * send recorded as pending and seen in history, and an unfunded send that fails without being
 * recorded.
 */
package app.itemlist

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.account.EncryptedAccountStore
import app.account.SecureUserAccount
import app.account.UserAccount
import app.fees.GasEstimator
import fees.model.feeService
import kotlinx.coroutines.runBlocking
import localserver.EthereumServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.web3j.crypto.Credentials
import org.web3j.utils.Numeric
import wallet.Coin
import wallet.Result
import wallet.pending.PendingTransactionStore
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EthWalletTest {
    private val server = EthereumServer().apply { start() }
    private val store = EncryptedAccountStore(ApplicationProvider.getApplicationContext())
    private val account = UserAccount(store)
    private val fees = feeService(server.baseUrl)
    private val wallet = EthWallet(fees, GasEstimator(fees), PendingTransactionStore(account, SecureUserAccount(store, store.preferences)), testnet = true)
    /**
     * A fixed secp256k1 key; its address is the sender funded in each test.
     */
    private val key = Credentials.create("4c0ab6625fdd4b97f9725e3f91fdaabefeb6d482746a4af40f53399132fc61c1")
    private val from = key.address
    private val to = "0x" + "ab".repeat(20)
    private val usdt = "0xdac17f958d2ee523a2206206994597c13d831ec7"

    init { System.setProperty("servers", "blockdaemon=${server.baseUrl}") }

    @After
    fun stop() = server.stop()

    /**
     * The private key as exactly 32 big-endian bytes, left-padded with zeros when the integer is
     * shorter.
     */
    private fun privateKey() = Numeric.toBytesPadded(key.ecKeyPair.privateKey, 32)

    @Test
    fun balancePerCoin() = runBlocking {
        server.fund(from, "1500000000000000000".toBigInteger())
        // USDT is read with six decimals: 2,500,000 base units give 2.5.
        server.fund(from, 2_500_000.toBigInteger(), usdt)
        assertEquals(0, BigDecimal("1.5").compareTo(BigDecimal(wallet.getBalance(Coin.ETH, from))))
        assertEquals(0, BigDecimal("2.5").compareTo(BigDecimal(wallet.getBalance(Coin.USDT, from))))
        // With no address the balance is the string 0.00.
        assertEquals("0.00", wallet.getBalance(Coin.ETH, null))
    }

    @Test
    fun tokenSendIsSignedBroadcastRecordedPendingAndInHistory() = runBlocking {
        // The sender holds 1 ETH alongside the tokens, since a token send's gas is paid in ether.
        server.fund(from, "1000000000000000000".toBigInteger())
        server.fund(from, 5_000_000.toBigInteger(), usdt)
        val tx = wallet.buildTransaction(to, 2_000_000.toBigInteger(), privateKey(), from, Coin.USDT)
        val result = wallet.submitTransaction(tx, from, Coin.USDT) as Result.Success
        assertEquals(0, BigDecimal("2").compareTo(BigDecimal(wallet.getBalance(Coin.USDT, to))))
        val pending = store.getTransactionList("pending-crypto-transactions-key-USDT")
        assertEquals(listOf(result.transactionHash), pending.map { it.id })
        val history = wallet.getTransactions(to, Coin.USDT)
        assertEquals(listOf(result.transactionHash), history.map { it.id })
        // The token transfer shows only under USDT, not in the recipient's ether history.
        assertTrue(wallet.getTransactions(to, Coin.ETH).isEmpty())
    }

    @Test
    fun unfundedSendIsRejectedAndNotRecorded() = runBlocking {
        val tx = wallet.buildTransaction(to, 1.toBigInteger(), privateKey(), from, Coin.ETH)
        val result = wallet.submitTransaction(tx, from, Coin.ETH) as Result.Error
        assertTrue(result.message!!.startsWith("insufficient funds"))
        assertTrue(store.getTransactionList("pending-crypto-transactions-key-ETH").isEmpty())
    }
}
