package api.model

/** One transaction of the history API: status is "completed" or "pending", date in seconds. */
data class ApiCryptoTransaction(val id: String, val date: Long, val status: String, val events: List<TransferEvent>)

class ApiCryptoTransactions(val data: List<ApiCryptoTransaction>)
