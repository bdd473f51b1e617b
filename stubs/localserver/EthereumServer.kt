// Stands in for the Ethereum node and fee/history service the app calls (Blockdaemon's JSON-RPC at
// {protocol}/{network}/native and its Ubiquity REST API under .../v1/{protocol}/{network}/...):
// ether and ERC-20 (USDT, USDC) balances, nonces, gas price and estimates, history per address and
// fee estimates for ethereum and bitcoin. eth_sendRawTransaction decodes the signed transaction with
// web3j, checks chain id, sender balance, nonce and gas, applies it in a new block and records it.
package localserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.math.BigInteger
import java.net.URI
import org.web3j.crypto.Hash
import org.web3j.crypto.SignedRawTransaction
import org.web3j.crypto.TransactionDecoder
import org.web3j.utils.Numeric

class EthereumServer : LocalServer() {
    private class Token(val symbol: String, val decimals: Int)
    private class Tx(val hash: String, val from: String, val to: String, val asset: String, val amount: BigInteger,
                     val fee: BigInteger, val block: Long, val time: Long)
    private class RpcError(val code: Int, message: String) : Exception(message)

    private val tokens = mapOf(
        "0xdac17f958d2ee523a2206206994597c13d831ec7" to Token("USDT", 6),
        "0xa0b86991c6218b36c1d19d4a2e9eb0ce3606eb48" to Token("USDC", 6)
    )
    private val balances = HashMap<String, BigInteger>()
    private val nonces = HashMap<String, BigInteger>()
    private val history = ArrayList<Tx>()
    private var blockNumber = 0L

    /** Gas price in wei when no transactions are recent; each of the last 10 blocks' transactions adds 10%. */
    var baseGasPriceWei: BigInteger = BigInteger.valueOf(20_000_000_000)

    /** Bitcoin fee rate (sat/vbyte) answered by the fee service for bitcoin networks. */
    var bitcoinFeeRate = 10L

    /** Credits ether (wei) to an address, or a token when contract is given. */
    @Synchronized
    fun fund(address: String, amount: BigInteger, contract: String? = null) {
        balances.merge(key(address, contract), amount, BigInteger::add)
    }

    private fun key(address: String, contract: String?) = (contract?.lowercase()?.plus("/") ?: "") + address.lowercase()

    private fun balance(address: String, contract: String? = null) = balances[key(address, contract)] ?: BigInteger.ZERO

    private fun assetPath(contract: String?) = if (contract == null) "ethereum/native/eth" else "ethereum/erc-20/$contract"

    /**
     * A real node takes its gas price from the network's fee market; here it is a formula over
     * recent history: with the 20 gwei base and 3 transactions in the last 10 blocks, 20 + 20 * 3
     * / 10 gives 26 gwei.
     */
    private fun gasPrice(): BigInteger =
        baseGasPriceWei + baseGasPriceWei * BigInteger.valueOf(history.count { it.block > blockNumber - 10 }.toLong()) / BigInteger.TEN

    override fun answer(method: String, uri: URI, body: String): Pair<Int, String> {
        val path = uri.path.trimEnd('/')
        Regex(".*/([^/]+)/([^/]+)/native").matchEntire(path)?.let { return 200 to rpc(it.groupValues[2], body) }
        Regex(".*/v1/([^/]+)/([^/]+)/tx/estimate_fee").matchEntire(path)?.let {
            val fee: Any = if (it.groupValues[1] == "bitcoin") bitcoinFeeRate else mapOf("amount" to gasPrice())
            return 200 to Gson().toJson(mapOf("most_recent_block" to blockNumber, "fees" to mapOf("maxTotalFee" to fee)))
        }
        val account = Regex(".*/v1/([^/]+)/([^/]+)/account/([^/]+)(/txs)?").matchEntire(path)
            ?: return 404 to "{\"title\":\"Not Found\",\"detail\":\"$path\"}"
        val address = account.groupValues[3].lowercase()
        val params = query(uri)
        val assets = params["assets"]?.split(",")?.map { it.lowercase() }
        return 200 to if (account.groupValues[4].isEmpty()) accountBalances(address, assets) else accountTxs(address, assets, params)
    }

    private fun accountBalances(address: String, assets: List<String>?): String {
        val list = (listOf<String?>(null) + tokens.keys).filter { assets == null || assetPath(it) in assets }.map { contract ->
            val token = contract?.let { tokens.getValue(it) }
            mapOf(
                "currency" to mapOf("asset_path" to assetPath(contract), "symbol" to (token?.symbol ?: "ETH"),
                    "decimals" to (token?.decimals ?: 18), "type" to if (token == null) "native" else "token"),
                "confirmed_balance" to balance(address, contract).toString(),
                "pending_balance" to "0",
                "confirmed_nonce" to (nonces[address] ?: BigInteger.ZERO),
                "confirmed_block" to blockNumber
            )
        }
        return Gson().toJson(list)
    }

    private fun accountTxs(address: String, assets: List<String>?, params: Map<String, String>): String {
        val all = history.filter { (it.from == address || it.to == address) && (assets == null || it.asset in assets) }
            .let { if (params["order"] == "asc") it else it.reversed() }
        val from = params["page_token"]?.toIntOrNull() ?: 0
        val size = params["page_size"]?.toIntOrNull() ?: 25
        val page = all.drop(from).take(size).map { tx ->
            val token = tokens[tx.asset.substringAfterLast("/")]
            val transfer = mapOf("id" to "${tx.hash}-transfer", "transaction_id" to tx.hash, "type" to "transfer",
                "denomination" to (token?.symbol ?: "ETH"), "source" to tx.from, "destination" to tx.to,
                "amount" to tx.amount.toString(), "decimals" to (token?.decimals ?: 18), "date" to tx.time)
            val fee = mapOf("id" to "${tx.hash}-fee", "transaction_id" to tx.hash, "type" to "fee", "denomination" to "ETH",
                "source" to tx.from, "amount" to tx.fee.toString(), "decimals" to 18, "date" to tx.time)
            mapOf("id" to tx.hash, "block_number" to tx.block, "date" to tx.time, "status" to "completed",
                "confirmations" to blockNumber - tx.block + 1, "num_events" to 2, "events" to listOf(transfer, fee))
        }
        val next = if (from + size < all.size) (from + size).toString() else ""
        return Gson().toJson(mapOf("total" to all.size, "data" to page, "meta" to mapOf("paging" to mapOf("next_page_token" to next))))
    }

    private fun rpc(network: String, body: String): String {
        val request = JsonParser.parseString(body).asJsonObject
        val params = request["params"]?.takeIf { it.isJsonArray }?.asJsonArray
        val response = JsonObject().apply { addProperty("jsonrpc", "2.0"); add("id", request["id"]) }
        try {
            val chainId = if (network == "mainnet") 1L else 5L
            val result = when (request["method"]?.asString) {
                "eth_chainId" -> hex(BigInteger.valueOf(chainId))
                "eth_blockNumber" -> hex(BigInteger.valueOf(blockNumber))
                "eth_gasPrice" -> hex(gasPrice())
                "eth_getBalance" -> hex(balance(params!![0].asString))
                "eth_getTransactionCount" -> hex(nonces[params!![0].asString.lowercase()] ?: BigInteger.ZERO)
                "eth_call" -> call(params!![0].asJsonObject)
                "eth_estimateGas" -> params!![0].asJsonObject.let { tx ->
                    hex(BigInteger.valueOf(gasNeeded(tx["to"]?.asString?.lowercase(), data(tx["data"]?.asString), tx["from"]?.asString?.lowercase())))
                }
                "eth_sendRawTransaction" -> send(params!![0].asString, chainId)
                else -> throw RpcError(-32601, "the method ${request["method"]} does not exist/is not available")
            }
            response.addProperty("result", result)
        } catch (e: RpcError) {
            response.add("error", JsonObject().apply { addProperty("code", e.code); addProperty("message", e.message) })
        }
        return response.toString()
    }

    private fun hex(value: BigInteger) = Numeric.toHexStringWithPrefix(value)

    private fun data(hex: String?) = Numeric.cleanHexPrefix(hex ?: "").lowercase()

    /** ERC-20 balanceOf(address) on a known token contract. */
    private fun call(tx: JsonObject): String {
        val contract = tx["to"]?.asString?.lowercase()
        val data = data((tx["data"] ?: tx["input"])?.asString)
        // Only balanceOf on the two listed token contracts is answered; every other call reverts,
        // whereas a node runs any contract code it is asked to call.
        if (contract !in tokens || !data.startsWith("70a08231") || data.length < 72) throw RpcError(-32000, "execution reverted")
        return "0x" + Numeric.toHexStringNoPrefixZeroPadded(balance("0x" + data.substring(32, 72), contract), 64)
    }

    /** 21000 plus 4 per zero and 16 per other data byte, plus 30000 for a token transfer (which must be covered). */
    private fun gasNeeded(to: String?, data: String, from: String?): Long {
        val bytes = Numeric.hexStringToByteArray(data)
        var gas = 21000L + bytes.sumOf { if (it.toInt() == 0) 4L else 16L }
        // A token transfer costs a flat 30000 extra here instead of the gas a node measures by
        // running the transfer, and a transfer above the sender's token balance fails the estimate
        // with "execution reverted".
        if (to in tokens && data.isNotEmpty()) {
            if (!data.startsWith("a9059cbb") || data.length < 136) throw RpcError(-32000, "execution reverted")
            if (from != null && balance(from, to) < BigInteger(data.substring(72, 136), 16)) throw RpcError(-32000, "execution reverted")
            gas += 30000
        }
        return gas
    }

    private fun send(raw: String, chainId: Long): String {
        val tx = TransactionDecoder.decode(raw) as? SignedRawTransaction ?: throw RpcError(-32000, "transaction is not signed")
        if (tx.chainId != null && tx.chainId != chainId) throw RpcError(-32000, "invalid chain id")
        val from = tx.from.lowercase()
        // Contract creation is refused here, though a real node accepts it.
        val to = tx.to?.lowercase()?.takeIf { it.isNotEmpty() } ?: throw RpcError(-32000, "contract creation is not supported")
        val nonce = nonces[from] ?: BigInteger.ZERO
        if (tx.nonce < nonce) throw RpcError(-32000, "nonce too low")
        if (tx.nonce > nonce) throw RpcError(-32000, "nonce too high")
        val data = data(tx.data)
        // Because gasNeeded checks the token balance, an over-large transfer is refused with
        // "execution reverted" and nothing is charged, whereas on chain such a transaction is
        // still mined and pays for its gas.
        val gas = BigInteger.valueOf(gasNeeded(to, data, from))
        if (tx.gasLimit < gas) throw RpcError(-32000, "intrinsic gas too low")
        if (balance(from) < tx.value + tx.gasLimit * tx.gasPrice) throw RpcError(-32000, "insufficient funds for gas * price + value")
        val fee = gas * tx.gasPrice
        val hash = Hash.sha3(raw)
        nonces[from] = nonce + BigInteger.ONE
        balances[key(from, null)] = balance(from) - tx.value - fee
        // Each accepted transaction is applied at once in a block of its own, whereas a node keeps
        // it pending until a block includes it.
        blockNumber++
        val time = System.currentTimeMillis() / 1000
        if (to in tokens && data.isNotEmpty()) {
            val recipient = "0x" + data.substring(32, 72)
            val amount = BigInteger(data.substring(72, 136), 16)
            balances[key(from, to)] = balance(from, to) - amount
            fund(recipient, amount, to)
            history += Tx(hash, from, recipient, assetPath(to), amount, fee, blockNumber, time)
        } else {
            fund(to, tx.value)
            history += Tx(hash, from, to, assetPath(null), tx.value, fee, blockNumber, time)
        }
        return hash
    }
}
