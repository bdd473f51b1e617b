package bn

/** Kind code of a transaction: 1 received, 2 sent, 3 to self. */
typealias TransactionTypes = Int
