// Stands in for the bitcoin back end that the bitcoin kit syncs from and broadcasts to (bitcoin
// network plus an address-indexed API): GET address/{address}/txs (transactions paying or spending
// the address, raw hex with height and time), GET blocks/tip, POST tx (raw hex; each input must be an
// unspent output whose script the input correctly spends, verified by bitcoinj). Accepted transactions
// wait in the mempool until mine() puts them in a block.
package localserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.net.URI
import org.bitcoinj.core.Address
import org.bitcoinj.core.Coin
import org.bitcoinj.core.Sha256Hash
import org.bitcoinj.core.Transaction
import org.bitcoinj.core.TransactionInput
import org.bitcoinj.core.TransactionOutput
import org.bitcoinj.core.Utils
import org.bitcoinj.params.MainNetParams
import org.bitcoinj.script.Script

class BitcoinServer : LocalServer() {
    private class Entry(val tx: Transaction, var height: Int?, val time: Long)

    private val params = MainNetParams.get()
    private val txs = LinkedHashMap<String, Entry>()
    private val unspent = HashMap<String, TransactionOutput>()
    private val byAddress = HashMap<String, MutableSet<String>>()
    private val blocks = mutableListOf(Sha256Hash.ZERO_HASH to System.currentTimeMillis() / 1000)

    /** Pays value satoshi to address from a new coinbase transaction, mined at once; returns its txid. */
    @Synchronized
    fun fund(address: String, value: Long): String {
        val tx = Transaction(params)
        tx.addInput(TransactionInput(params, tx, "fund ${txs.size}".toByteArray()))
        tx.addOutput(Coin.valueOf(value), Address.fromString(params, address))
        accept(tx)
        mine()
        return tx.txId.toString()
    }

    /** Puts every mempool transaction in a new block. */
    @Synchronized
    fun mine() {
        val pending = txs.values.filter { it.height == null }
        val hash = Sha256Hash.twiceOf(blocks.last().first.bytes + pending.flatMap { it.tx.txId.bytes.toList() })
        blocks += hash to System.currentTimeMillis() / 1000
        pending.forEach { it.height = blocks.size - 1 }
    }

    private fun addressOf(output: TransactionOutput) =
        runCatching { output.scriptPubKey.getToAddress(params).toString() }.getOrNull()

    private fun accept(tx: Transaction) {
        val txid = tx.txId.toString()
        val touched = tx.outputs.mapNotNull { addressOf(it) }.toMutableSet()
        tx.inputs.filter { !it.isCoinBase }.forEach { input ->
            unspent.remove(input.outpoint.toString())?.let { prev -> addressOf(prev)?.let { touched += it } }
        }
        tx.outputs.forEachIndexed { i, output -> unspent["$txid:$i"] = output }
        txs[txid] = Entry(tx, null, System.currentTimeMillis() / 1000)
        touched.forEach { byAddress.getOrPut(it) { LinkedHashSet() } += txid }
    }

    override fun answer(method: String, uri: URI, body: String): Pair<Int, String> {
        val path = uri.path.trim('/')
        Regex("address/([^/]+)/txs").matchEntire(path)?.let { match ->
            val list = byAddress[match.groupValues[1]].orEmpty().map { txid ->
                val entry = txs.getValue(txid)
                mapOf("txid" to txid, "hex" to Utils.HEX.encode(entry.tx.bitcoinSerialize()), "height" to entry.height, "time" to entry.time)
            }
            return 200 to GsonBuilder().serializeNulls().create().toJson(list)
        }
        if (path == "blocks/tip") {
            val (hash, time) = blocks.last()
            return 200 to Gson().toJson(mapOf("height" to blocks.size - 1, "hash" to hash.toString(), "time" to time))
        }
        if (path != "tx" || method != "POST") return 404 to "Not found: $path"
        val tx = Transaction(params, Utils.HEX.decode(body.trim()))
        if (tx.inputs.isEmpty() || tx.outputs.isEmpty()) return 400 to "Transaction has no inputs or no outputs"
        var inputValue = Coin.ZERO
        tx.inputs.forEachIndexed { i, input ->
            val prev = unspent[input.outpoint.toString()] ?: return 400 to "Input ${input.outpoint} is missing or spent"
            input.scriptSig.correctlySpends(tx, i, input.witness, prev.value, prev.scriptPubKey, Script.ALL_VERIFY_FLAGS)
            inputValue = inputValue.add(prev.value)
        }
        if (tx.outputSum > inputValue) return 400 to "Outputs exceed inputs"
        accept(tx)
        return 200 to tx.txId.toString()
    }
}
