package peer.transaction

typealias FullTransaction = io.horizontalsystems.bitcoincore.models.FullTransaction
