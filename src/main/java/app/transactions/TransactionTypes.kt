package app.transactions

/** The history filter: received or sent transactions. */
enum class TransactionTypes { Incoming, Outgoing }
