package sh

import app.shared.KindStrategy
import app.wallet.tx.TransactionOutputDraft
import app.wallet.tx.TxInput
import dh.HexConverter
import org.bitcoinj.core.Utils

/** The shuffling sorter (id 1) and the BIP69 sorter (id 0), merged into one class. */
class Strategy(private val id: Int) : KindStrategy {

    // BIP69: outputs by amount, then by locking script bytes.
    override fun sortOutputs(outputs: List<TransactionOutputDraft>) =
        if (id == 1) outputs.shuffled() else outputs.sortedWith(compareBy({ it.value }, { Utils.HEX.encode(it.script) }))

    // BIP69: inputs by the spent transaction's id, then by output index.
    override fun sortInputs(inputs: List<TxInput>) =
        if (id == 1) inputs.shuffled() else inputs.sortedWith(compareBy({ HexConverter.toHex(it.previousOutputTxHash) }, { it.outputIndex }))
}
