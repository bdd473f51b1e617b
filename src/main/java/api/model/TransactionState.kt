package api.model

/** Transaction status codes (see toStatusStringRes). */
object TransactionState {
    const val PENDING = 4
}
