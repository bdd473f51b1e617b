/*
 * Turns a FullTransactionInfo into the wallet's Transaction. An invalid transaction that is also
 * an Entry is handed whole to baseConverter; every other one is rebuilt from per-input and
 * per-output info plus metadata and block height. Each output's plugin data comes from a resolver
 * looked up by pluginId. baseConverter is lateinit and must be set before convert runs, or Kotlin
 * throws UninitializedPropertyAccessException.
 */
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
        val converter = this.baseConverter
        val transaction = fullTransactionInfo.transaction
        // An invalid transaction that is not an Entry falls through to the normal conversion
        // below.
        if (transaction.status == TransactionStatus.INVALID.code) {
            val entry = transaction as? Entry
            if (entry != null) {
                return converter.convert(entry, fullTransactionInfo.metadata)
            }
        }
        val inputs = mutableListOf<TransactionInputInfo>()
        val outputs = mutableListOf<TransactionOutputInfo>()

        for (inputInfo in fullTransactionInfo.inputs) {
            // With no previous output, the flag is false and the value is null.
            val mine = inputInfo.previousOutput?.publicKey != null
            val value = inputInfo.previousOutput?.value
            val address = inputInfo.input.address
            inputs.add(TransactionInputInfo(mine, value, address))
        }

        for (output in fullTransactionInfo.outputs) {
            // An output counts as the wallet's own when it carries a public key, the same test
            // used for an input's previous output.
            val mine = output.publicKey != null
            val changeOutput = output.isChange
            val value = output.value
            val address = output.address
            val pluginId = output.pluginId
            val pluginDataString = output.memo
            // The cast throws ClassCastException if addressResolvers is not an AddressResolvers;
            // an unknown pluginId gives null, and a failing resolver also gives null, so one bad
            // plugin does not stop the whole conversion.
            val pluginData = (converter.addressResolvers as AddressResolvers).resolvers[output.pluginId]?.let { resolver ->
                try {
                    resolver.resolve(output, transaction.timestamp)
                } catch (e: Exception) {
                    null
                }
            }
            outputs.add(
                TransactionOutputInfo(
                    mine,
                    changeOutput,
                    value,
                    address,
                    pluginId,
                    pluginData,
                    pluginDataString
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
