package app.shared

import app.wallet.tx.TransactionOutputDraft
import app.wallet.tx.TxInput
import io.horizontalsystems.bitcoincore.models.TransactionDataSortType

/** Picks how a new transaction's inputs and outputs are ordered. */
interface Scope {
    fun create(kind: TransactionDataSortType): KindStrategy
}

/** Orders a new transaction's inputs and outputs; by default they keep their order. */
interface KindStrategy {
    fun sortOutputs(outputs: List<TransactionOutputDraft>): List<TransactionOutputDraft> = outputs
    fun sortInputs(inputs: List<TxInput>): List<TxInput> = inputs
}
