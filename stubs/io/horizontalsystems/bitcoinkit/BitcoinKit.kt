// Stands in for io.horizontalsystems.bitcoinkit.BitcoinKit (bitcoin-kit-android, the fork that takes a
// checkpoint block and an API key): the bitcoin wallet the app drives; the work is done by the
// BitcoinCore stand-in (bitcoinj keys and transactions, sync from the local bitcoin back end).
package io.horizontalsystems.bitcoinkit

import android.content.Context
import io.horizontalsystems.bitcoincore.BitcoinCore
import io.horizontalsystems.bitcoincore.models.BalanceInfo
import io.horizontalsystems.bitcoincore.models.Block
import io.horizontalsystems.bitcoincore.models.FullTransaction
import io.horizontalsystems.bitcoincore.models.TransactionDataSortType
import io.horizontalsystems.bitcoincore.models.TransactionFilterType
import io.horizontalsystems.bitcoincore.models.TransactionInfo
import io.horizontalsystems.hdwalletkit.HDWallet
import io.reactivex.Single
import java.math.BigInteger

class BitcoinKit(
    context: Context,
    words: List<String>,
    passphrase: String,
    walletId: String,
    networkType: NetworkType = NetworkType.MainNet,
    syncMode: BitcoinCore.SyncMode = BitcoinCore.SyncMode.Api(),
    bip: HDWallet.Purpose = HDWallet.Purpose.BIP84,
    lastBlockHeader: Block? = null,
    apiKey: String? = null
) {
    enum class NetworkType { MainNet }

    interface Listener : BitcoinCore.Listener

    /**
     * This stub builds the wallet from words, passphrase, walletId, bip and lastBlockHeader alone
     * and ignores context, networkType, syncMode and apiKey, whereas the library kit uses the
     * network type to choose its chain parameters and the context for its local storage.
     */
    private val bitcoinCore = BitcoinCore(words, passphrase, walletId, bip, lastBlockHeader)

    fun setListener(listener: Listener?) {
        bitcoinCore.listener = listener
    }

    fun start() = bitcoinCore.start()

    fun stop() = bitcoinCore.stop()

    fun receiveAddress(): String = bitcoinCore.receiveAddress()

    fun getBalance(): BalanceInfo = bitcoinCore.getBalance()

    fun transactions(fromUid: String?, type: TransactionFilterType?): Single<List<TransactionInfo>> =
        Single.fromCallable { bitcoinCore.transactions(fromUid, type) }

    fun fee(value: Long, feeRate: Int): Long = bitcoinCore.fee(value, feeRate)

    fun maximumSpendableValue(address: String?, feeRate: Int, pluginData: Map<Byte, Any>): Long =
        bitcoinCore.maximumSpendableValue(feeRate)

    fun validateAddress(address: String, pluginData: Map<Byte, Any>) = bitcoinCore.validateAddress(address)

    fun send(address: String, value: BigInteger, feeRate: BigInteger, sortType: TransactionDataSortType): FullTransaction =
        bitcoinCore.send(address, value, feeRate, sortType)

    companion object {
        fun clear(context: Context, networkType: NetworkType, walletId: String) = BitcoinCore.clear(walletId)
    }
}
