package app.shared

import dh.HexConverter
import app.wallet.tx.Entry
import app.wallet.tx.Transaction
import app.wallet.tx.TransactionInputInfo
import app.wallet.tx.TransactionOutputInfo
import io.horizontalsystems.bitcoincore.models.TransactionStatus
import mh.FullTransactionInfo
import nc.BaseConverter

class TransactionConverter : TransactionInfoConverter {


    lateinit var baseConverter: BaseConverter

    override fun convert(fullTransactionInfo: FullTransactionInfo): Transaction {
        // Throws UninitializedPropertyAccessException if baseConverter was never set.
        val base_convertor = this.baseConverter
        val transaction = fullTransactionInfo.transaction
        // An Entry with status 3 is handed to baseConverter as a whole, and no inputs or outputs
        // are built here.
        if (transaction.status.toLong() == 3L) {
            val entry = transaction as? Entry
            if (entry != null) {
                return base_convertor.convert(entry, fullTransactionInfo.metadata)
            }
        }
        val inputs = mutableListOf<TransactionInputInfo>()
        val outputs = mutableListOf<TransactionOutputInfo>()

        for (inputInfo in fullTransactionInfo.inputs) {
            // With no previous output, the flag is false and the value is null.
            val isP2PKH = inputInfo.previousOutput?.publicKey != null
            val blockHeight = inputInfo.previousOutput?.value
            val value = inputInfo.input.address
            inputs.add(TransactionInputInfo(isP2PKH, blockHeight, value))
        }

        for (output in fullTransactionInfo.outputs) {
            val isP2PKH = output.publicKey != null
            val value = output.isChange
            val id = output.value
            val key = output.address
            val script = output.pluginId
            val isFee = output.memo
            // Throws ClassCastException if addressResolvers is not an AddressResolvers.
            val address = (base_convertor.addressResolvers as AddressResolvers).resolvers[output.pluginId]?.let { generator ->
                try {
                    generator.resolve(output, transaction.timestamp)
                } catch (e: Exception) {
                    null
                }
            }
            outputs.add(
                TransactionOutputInfo(
                    isP2PKH,
                    value,
                    id,
                    key,
                    script,
                    address,
                    isFee
                )
            )
        }
        // Unknown status values map to TransactionStatus.NEW.
        return Transaction(
            transaction.uid,
            HexConverter.toHex(transaction.hash),
            transaction.index,
            inputs,
            outputs,
            fullTransactionInfo.metadata.height,
            fullTransactionInfo.metadata.direction,
            fullTransactionInfo.metadata.fee,
            fullTransactionInfo.block?.height,
            transaction.timestamp,
            TransactionStatus.fromValue(transaction.status) ?: TransactionStatus.NEW,
            transaction.conflictingHash?.let { HexConverter.toHex(it) }
        )
    }
}
