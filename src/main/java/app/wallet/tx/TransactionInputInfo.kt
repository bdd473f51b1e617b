package app.wallet.tx

data class TransactionInputInfo(
    val mine: Boolean,
    val value: Long?,
    val address: String?
)
