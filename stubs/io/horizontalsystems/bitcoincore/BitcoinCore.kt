// Stands in for io.horizontalsystems.bitcoincore.BitcoinCore (bitcoin-kit-android), the wallet engine.
// Keys come from the BIP39 words through bitcoinj (BIP32 path m/84'/0'/0', native segwit addresses);
// the wallet's transactions are synced over HTTP from a bitcoin back end (localserver.BitcoinServer,
// base URL in BitcoinCore.apiUrl), and sends are built, signed (BIP143) and broadcast with bitcoinj.
package io.horizontalsystems.bitcoincore

import com.google.gson.JsonParser
import io.horizontalsystems.bitcoincore.extensions.toReversedHex
import io.horizontalsystems.bitcoincore.managers.SendValueErrors
import io.horizontalsystems.bitcoincore.models.BalanceInfo
import io.horizontalsystems.bitcoincore.models.Block
import io.horizontalsystems.bitcoincore.models.BlockInfo
import io.horizontalsystems.bitcoincore.models.FullTransaction
import io.horizontalsystems.bitcoincore.models.TransactionDataSortType
import io.horizontalsystems.bitcoincore.models.TransactionFilterType
import io.horizontalsystems.bitcoincore.models.TransactionInfo
import io.horizontalsystems.bitcoincore.models.TransactionInputInfo
import io.horizontalsystems.bitcoincore.models.TransactionOutputInfo
import io.horizontalsystems.bitcoincore.models.TransactionStatus
import io.horizontalsystems.bitcoincore.models.TransactionType
import io.horizontalsystems.hdwalletkit.HDWallet
import java.math.BigInteger
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import org.bitcoinj.core.Address
import org.bitcoinj.core.Coin
import org.bitcoinj.core.ECKey
import org.bitcoinj.core.SegwitAddress
import org.bitcoinj.core.Sha256Hash
import org.bitcoinj.core.Transaction
import org.bitcoinj.core.TransactionInput
import org.bitcoinj.core.TransactionOutPoint
import org.bitcoinj.core.TransactionOutput
import org.bitcoinj.core.TransactionWitness
import org.bitcoinj.core.Utils
import org.bitcoinj.crypto.ChildNumber
import org.bitcoinj.crypto.DeterministicKey
import org.bitcoinj.crypto.HDKeyDerivation
import org.bitcoinj.crypto.MnemonicCode
import org.bitcoinj.params.MainNetParams
import org.bitcoinj.script.ScriptBuilder

/**
 * Unlike this stub, the library's kit follows the chain itself over the Bitcoin peer-to-peer
 * network as an SPV wallet rather than asking one HTTP back end for each address's transactions.
 */
class BitcoinCore(words: List<String>, passphrase: String, private val walletId: String,
                  purpose: HDWallet.Purpose, checkpoint: Block?) {

    /**
     * Api is the only sync mode here; the library's SyncMode also offers others, such as full
     * peer-to-peer sync.
     */
    sealed class SyncMode { class Api : SyncMode() }

    sealed class KitState {
        object Synced : KitState()
        class NotSynced(val exception: Throwable) : KitState()
        class Syncing(val progress: Double) : KitState()
        class ApiSyncing(val transactions: Int) : KitState()
    }

    interface Listener {
        fun onTransactionsUpdate(inserted: List<TransactionInfo>, updated: List<TransactionInfo>) {}
        fun onTransactionsDelete(hashes: List<String>) {}
        fun onBalanceUpdate(balance: BalanceInfo) {}
        fun onLastBlockInfoUpdate(blockInfo: BlockInfo) {}
        fun onKitStateUpdate(state: KitState) {}
    }

    /** What a sync found for one wallet: its transactions (by txid) with height and time, the tip. */
    private class Synced(val txs: Map<String, Triple<Transaction, Int?, Long>>, val lastBlock: BlockInfo?)

    private class Utxo(val txid: String, val vout: Int, val value: Long, val address: String, val confirmed: Boolean)

    private class Selection(val utxos: List<Utxo>, val fee: Long, val change: Long)

    var listener: Listener? = null
    private val params = MainNetParams.get()
    private val account: DeterministicKey
    private val keys = HashMap<String, DeterministicKey>()
    private val changeAddresses = HashSet<String>()
    private var executor: ScheduledExecutorService? = null

    init {
        var key = HDKeyDerivation.createMasterPrivateKey(MnemonicCode.toSeed(words, passphrase))
        for (n in intArrayOf(purpose.value, 0, 0)) key = HDKeyDerivation.deriveChildKey(key, ChildNumber(n, true))
        account = key
        if (stored[walletId] == null && checkpoint != null) {
            stored[walletId] = Synced(emptyMap(), BlockInfo(checkpoint.headerHash.toReversedHex(), checkpoint.height, checkpoint.timestamp))
        }
        // Keys for the addresses an earlier kit of this wallet synced, up to GAP unused ones per chain
        val used = usedAddresses()
        for (chain in 0..1) {
            var index = 0
            var gap = 0
            while (gap < GAP) gap = if (address(chain, index++) in used) 0 else gap + 1
        }
    }

    private fun address(chain: Int, index: Int): String {
        val key = HDKeyDerivation.deriveChildKey(HDKeyDerivation.deriveChildKey(account, chain), index)
        val address = SegwitAddress.fromKey(params, key).toString()
        keys[address] = key
        if (chain == 1) changeAddresses += address
        return address
    }

    private fun synced() = stored[walletId] ?: Synced(emptyMap(), null)

    /** The first external address that no synced transaction pays to. */
    @Synchronized
    fun receiveAddress(): String = unusedAddress(0)

    private fun usedAddresses() = synced().txs.values.flatMap { (tx) -> tx.outputs.mapNotNull { addressOf(it) } }.toSet()

    private fun unusedAddress(chain: Int): String {
        val used = usedAddresses()
        return generateSequence(0) { it + 1 }.map { address(chain, it) }.first { it !in used }
    }

    private fun addressOf(output: TransactionOutput) =
        runCatching { output.scriptPubKey.getToAddress(params).toString() }.getOrNull()

    fun start() {
        if (executor != null) return
        executor = Executors.newSingleThreadScheduledExecutor().apply {
            scheduleWithFixedDelay({ sync() }, 0, SYNC_PERIOD_SECONDS, TimeUnit.SECONDS)
        }
    }

    fun stop() {
        executor?.shutdownNow()
        executor = null
    }

    /** Scans both address chains until GAP unused addresses in a row, then reports what changed. */
    @Synchronized
    fun sync() {
        try {
            listener?.onKitStateUpdate(KitState.ApiSyncing(0))
            val found = LinkedHashMap<String, Triple<Transaction, Int?, Long>>()
            for (chain in 0..1) {
                var index = 0
                var gap = 0
                while (gap < GAP) {
                    val list = JsonParser.parseString(call("address/${address(chain, index++)}/txs")).asJsonArray
                    gap = if (list.isEmpty) gap + 1 else 0
                    for (item in list) {
                        val o = item.asJsonObject
                        val height = o["height"].takeUnless { it.isJsonNull }?.asInt
                        found[o["txid"].asString] = Triple(Transaction(params, Utils.HEX.decode(o["hex"].asString)), height, o["time"].asLong)
                    }
                    listener?.onKitStateUpdate(KitState.ApiSyncing(found.size))
                }
            }
            val tip = JsonParser.parseString(call("blocks/tip")).asJsonObject
            val before = synced()
            val oldInfos = infos(before).associateBy { it.uid }
            val oldBalance = getBalance()
            stored[walletId] = Synced(found, BlockInfo(tip["hash"].asString, tip["height"].asInt, tip["time"].asLong))
            val infos = infos(synced())
            val inserted = infos.filter { it.uid !in oldInfos }
            val updated = infos.filter { old -> oldInfos[old.uid]?.let { it.status != old.status || it.blockHeight != old.blockHeight } == true }
            val deleted = oldInfos.keys - infos.map { it.uid }.toSet()
            listener?.apply {
                if (inserted.isNotEmpty() || updated.isNotEmpty()) onTransactionsUpdate(inserted, updated)
                if (deleted.isNotEmpty()) onTransactionsDelete(deleted.toList())
                if (getBalance() != oldBalance) onBalanceUpdate(getBalance())
                if (synced().lastBlock != before.lastBlock) synced().lastBlock?.let { onLastBlockInfoUpdate(it) }
                onKitStateUpdate(KitState.Synced)
            }
        } catch (e: Exception) {
            listener?.onKitStateUpdate(KitState.NotSynced(e))
        }
    }

    /** Newest first; from after the transaction whose uid is fromUid when it is found. */
    @Synchronized
    fun transactions(fromUid: String?, type: TransactionFilterType?): List<TransactionInfo> {
        val all = infos(synced()).reversed().filter {
            when (type) {
                TransactionFilterType.Incoming -> it.type != TransactionType.Outgoing
                TransactionFilterType.Outgoing -> it.type != TransactionType.Incoming
                null -> true
            }
        }
        return all.drop(all.indexOfFirst { it.uid == fromUid } + 1)
    }

    private fun infos(synced: Synced): List<TransactionInfo> {
        val known = synced.txs.mapValues { it.value.first }
        return synced.txs.entries.sortedWith(compareBy({ it.value.second ?: Int.MAX_VALUE }, { it.value.third }))
            .mapIndexed { index, (txid, entry) ->
                val (tx, height, time) = entry
                val inputs = tx.inputs.map { input ->
                    val prev = known[input.outpoint.hash.toString()]?.getOutput(input.outpoint.index)
                    val address = prev?.let { addressOf(it) } ?: input.witness.takeIf { it.pushCount == 2 }
                        ?.let { SegwitAddress.fromKey(params, ECKey.fromPublicOnly(it.getPush(1))).toString() }
                    TransactionInputInfo(address in keys, prev?.value?.value, address)
                }
                val outputs = tx.outputs.map {
                    val address = addressOf(it)
                    TransactionOutputInfo(address in keys, address in changeAddresses, it.value.value, address)
                }
                val type = when {
                    inputs.none { it.mine } -> TransactionType.Incoming
                    outputs.all { it.mine } -> TransactionType.SentToSelf
                    else -> TransactionType.Outgoing
                }
                val amount = when (type) {
                    TransactionType.Incoming -> outputs.filter { it.mine }.sumOf { it.value }
                    TransactionType.SentToSelf -> outputs.filter { !it.changeOutput }.sumOf { it.value }
                    TransactionType.Outgoing -> outputs.filter { !it.mine }.sumOf { it.value }
                }
                val fee = if (inputs.all { it.value != null }) inputs.sumOf { it.value!! } - outputs.sumOf { it.value } else null
                TransactionInfo(txid, txid, index, inputs, outputs, amount, type, fee, height, time,
                    if (height == null) TransactionStatus.NEW else TransactionStatus.RELAYED)
            }
    }

    private fun utxos(): List<Utxo> {
        val txs = synced().txs
        val spent = txs.values.flatMap { (tx) -> tx.inputs.map { it.outpoint.hash.toString() to it.outpoint.index.toInt() } }.toSet()
        return txs.flatMap { (txid, entry) ->
            val (tx, height) = entry
            val fromMe = tx.inputs.any { input ->
                txs[input.outpoint.hash.toString()]?.first?.getOutput(input.outpoint.index)?.let { addressOf(it) } in keys
            }
            tx.outputs.mapIndexedNotNull { i, out ->
                val address = addressOf(out)
                if (address in keys && (txid to i) !in spent) Utxo(txid, i, out.value.value, address!!, height != null || fromMe) else null
            }
        }
    }

    /** Spendable: confirmed outputs and our own change; unspendable: unconfirmed incoming outputs. */
    @Synchronized
    fun getBalance(): BalanceInfo = utxos().let { all ->
        BalanceInfo(all.filter { it.confirmed }.sumOf { it.value }, all.filter { !it.confirmed }.sumOf { it.value })
    }

    private fun size(inputs: Int, outputs: Int) = 11L + 68L * inputs + 31L * outputs

    private fun select(value: Long, feeRate: Long): Selection {
        if (value <= DUST) throw SendValueErrors.Dust
        val unspent = utxos().filter { it.confirmed }.sortedByDescending { it.value }
        if (unspent.isEmpty()) throw SendValueErrors.EmptyOutputs
        val picked = ArrayList<Utxo>()
        for (utxo in unspent) {
            picked += utxo
            val sum = picked.sumOf { it.value }
            if (sum < value + size(picked.size, 1) * feeRate) continue
            val change = sum - value - size(picked.size, 2) * feeRate
            return if (change > DUST) Selection(picked, size(picked.size, 2) * feeRate, change) else Selection(picked, sum - value, 0)
        }
        throw SendValueErrors.InsufficientUnspentOutputs
    }

    @Synchronized
    fun fee(value: Long, feeRate: Int): Long = select(value, feeRate.toLong()).fee

    @Synchronized
    fun maximumSpendableValue(feeRate: Int): Long {
        val unspent = utxos().filter { it.confirmed }
        return (unspent.sumOf { it.value } - size(unspent.size, 1) * feeRate).coerceAtLeast(0)
    }

    fun validateAddress(address: String) {
        Address.fromString(params, address)
    }

    /** Signs and broadcasts; the header's status is 3 (invalid) when the back end refuses the transaction. */
    @Synchronized
    fun send(address: String, value: BigInteger, feeRate: BigInteger, sortType: TransactionDataSortType): FullTransaction {
        val selection = select(value.toLong(), feeRate.toLong())
        val outputs = mutableListOf(TransactionOutput(params, null, Coin.valueOf(value.toLong()), Address.fromString(params, address)))
        if (selection.change > 0) {
            outputs += TransactionOutput(params, null, Coin.valueOf(selection.change), Address.fromString(params, unusedAddress(1)))
        }
        var inputs = selection.utxos
        when (sortType) {
            TransactionDataSortType.Bip69 -> {
                inputs = inputs.sortedWith(compareBy({ it.txid }, { it.vout }))
                outputs.sortWith(compareBy({ it.value.value }, { Utils.HEX.encode(it.scriptBytes) }))
            }
            TransactionDataSortType.Shuffle -> { inputs = inputs.shuffled(); outputs.shuffle() }
            TransactionDataSortType.None -> {}
        }
        val tx = Transaction(params)
        outputs.forEach { tx.addOutput(it) }
        inputs.forEach {
            tx.addInput(TransactionInput(params, tx, byteArrayOf(), TransactionOutPoint(params, it.vout.toLong(), Sha256Hash.wrap(it.txid)), Coin.valueOf(it.value)))
        }
        inputs.forEachIndexed { i, utxo ->
            val key = keys.getValue(utxo.address)
            val signature = tx.calculateWitnessSignature(i, key, ScriptBuilder.createP2PKHOutputScript(key),
                Coin.valueOf(utxo.value), Transaction.SigHash.ALL, false)
            tx.getInput(i.toLong()).witness = TransactionWitness.redeemP2WPKH(signature, key)
        }
        val accepted = runCatching { call("tx", Utils.HEX.encode(tx.bitcoinSerialize())) }.isSuccess
        if (accepted) executor?.execute { sync() }
        return FullTransaction(FullTransaction.Header(tx.txId.reversedBytes, if (accepted) 1 else 3))
    }

    private fun call(path: String, body: String? = null): String {
        val connection = URL(apiUrl.trimEnd('/') + "/" + path).openConnection() as HttpURLConnection
        if (body != null) {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        val code = connection.responseCode
        val text = (if (code < 400) connection.inputStream else connection.errorStream)?.bufferedReader()?.use { it.readText() }
        if (code >= 400) throw IllegalStateException("Back end answered $code: $text")
        return text ?: ""
    }

    companion object {
        /** Base URL of the bitcoin back end that every kit syncs from and broadcasts to. */
        @JvmStatic
        var apiUrl: String = com.veldelia.ServerUrls.of("bitcoin", null) ?: "http://127.0.0.1:8332"
        private const val GAP = 5
        private const val DUST = 294L
        private const val SYNC_PERIOD_SECONDS = 30L
        /**
         * What a sync found lives only in this in-memory map for the life of the process, so a
         * restart starts from the checkpoint again; the library keeps each wallet's data in a
         * database instead.
         */
        private val stored = ConcurrentHashMap<String, Synced>()

        /** Drops what was synced for this wallet id. */
        fun clear(walletId: String) {
            stored.remove(walletId)
        }
    }
}
