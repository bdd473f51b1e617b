package app.wallet.tx

/** Direction of a bitcoin transaction as seen from this wallet. */
enum class TransactionDirection {
    Incoming
}
