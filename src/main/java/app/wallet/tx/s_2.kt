package app.wallet.tx

typealias s_2 = io.horizontalsystems.bitcoincore.models.TransactionDataSortType
