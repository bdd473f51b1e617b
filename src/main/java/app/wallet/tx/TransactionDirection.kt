package app.wallet.tx

/** Direction of a bitcoin transaction as seen from this wallet. */
typealias TransactionDirection = io.horizontalsystems.bitcoincore.models.TransactionType
