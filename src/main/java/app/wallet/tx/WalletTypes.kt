package app.wallet.tx

typealias Transaction = io.horizontalsystems.bitcoincore.models.TransactionInfo

typealias WalletBalance = io.horizontalsystems.bitcoincore.models.BalanceInfo

typealias Type2 = io.horizontalsystems.bitcoincore.models.TransactionStatus

typealias Kind = io.horizontalsystems.bitcoincore.models.TransactionDataSortType
