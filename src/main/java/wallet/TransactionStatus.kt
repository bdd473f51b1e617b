package wallet

/** Status code of a transaction: 1 failed, 3 completed, 4 pending, other values have no label. */
typealias TransactionStatus = Int
