package nc

import app.wallet.tx.Entry
import app.wallet.tx.Transaction
import app.wallet.tx.TransactionDraft
import io.horizontalsystems.bitcoincore.models.TransactionStatus
import dh.HexConverter

/** addressResolvers holds the output plugins, an AddressResolvers. */
class BaseConverter(val addressResolvers: Any) {

    /** An invalid transaction keeps its amount and direction; it has no inputs, outputs, fee or block. */
    fun convert(entry: Entry, metadata: TransactionDraft): Transaction = Transaction(
        entry.uid, HexConverter.toHex(entry.hash), entry.index, emptyList(), emptyList(), metadata.height,
        metadata.direction, null, null, entry.timestamp, TransactionStatus.INVALID, entry.conflictingHash?.let { HexConverter.toHex(it) }
    )
}
