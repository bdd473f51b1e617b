/*
 * Sends a signed ether transfer to a local Ethereum server through feeService's postJsonRpc and
 * checks three answers: a transaction hash for the first send, a transaction count of 1 for the
 * sender, and a nonce too low error when the same raw transaction is sent again.
 */
package com.veldelia.crypto.service

import app.base.Result
import fees.model.feeService
import java.math.BigInteger
import kotlinx.coroutines.runBlocking
import localserver.EthereumServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.web3j.crypto.Credentials
import org.web3j.crypto.Keys
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import org.web3j.utils.Numeric

class EthRpcTest {
    private val server = EthereumServer().apply { start() }
    private val service = feeService(server.baseUrl)
    private val url = server.baseUrl + "ethereum/goerli/native"

    @After
    fun stop() = server.stop()

    /**
     * The cast to Result.Success fails the test on any other Result, while JSON-RPC errors still
     * arrive inside data.
     */
    private fun call(rpc: JsonRpc) = runBlocking { (service.postJsonRpc(url, rpc) as Result.Success).data }

    @Test
    fun sendsRawTransactionThenCountsItInTheNonce() {
        val sender = Credentials.create(Keys.createEcKeyPair())
        server.fund(sender.address, BigInteger.TEN.pow(18))
        // Nonce 0, a gas price of 20 gwei and a 21000 gas limit cost 4.2 × 10^14 wei; with the
        // 10^15 wei sent, the total fits well inside the 10^18 funded above.
        val tx = RawTransaction.createEtherTransaction(BigInteger.ZERO, 20_000_000_000.toBigInteger(), 21000.toBigInteger(),
            "0x" + "11".repeat(20), BigInteger.TEN.pow(15))
        // Signed with chain id 5 into a hex string for eth_sendRawTransaction.
        val raw = Numeric.toHexString(TransactionEncoder.signMessage(tx, 5L, sender))

        val sent = call(ETHRpc.SendRawTransaction(arrayOf(raw)))
        assertTrue(sent.isSuccess())
        // 66 characters are 0x plus 64 hex digits, a 32-byte hash.
        assertEquals(66, sent.result!!.length)
        assertEquals("0x1", call(ETHRpc.GetTransactionCount(arrayOf(sender.address, "latest"))).result)

        // The same transaction again: its nonce is used up, and the node answers with an error.
        val again = call(ETHRpc.SendRawTransaction(arrayOf(raw)))
        assertFalse(again.isSuccess())
        assertEquals("nonce too low", again.error!!.message)
    }
}
