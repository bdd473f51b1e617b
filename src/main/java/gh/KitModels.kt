package gh

typealias t_2 = io.horizontalsystems.bitcoincore.models.TransactionFilterType
typealias u_2 = io.horizontalsystems.bitcoincore.models.TransactionInfo
typealias b_2 = io.horizontalsystems.bitcoincore.models.BalanceInfo
typealias f_2 = io.horizontalsystems.bitcoincore.models.BlockInfo
typealias d_2 = io.horizontalsystems.bitcoincore.models.Block
