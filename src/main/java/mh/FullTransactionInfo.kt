package mh

import app.wallet.tx.Base
import app.wallet.tx.TransactionDraft
import app.wallet.tx.TransactionOutputDraft
import app.wallet.tx.TxInput
import io.horizontalsystems.bitcoincore.models.Block

/** A stored transaction with its block (null while unconfirmed), inputs, outputs and metadata. */
class FullTransactionInfo(
    val block: Block?,
    val transaction: Base,
    val inputs: List<InputWithPreviousOutput>,
    val outputs: List<TransactionOutputDraft>,
    val metadata: TransactionDraft
)

/** An input with the output it spends, when that output is stored. */
class InputWithPreviousOutput(val input: TxInput, val previousOutput: TransactionOutputDraft?)
