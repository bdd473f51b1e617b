/*
 * Gives wallet-side names to the bitcoin library's transaction and balance models.
 */
package app.wallet.tx

typealias Transaction = io.horizontalsystems.bitcoincore.models.TransactionInfo

typealias WalletBalance = io.horizontalsystems.bitcoincore.models.BalanceInfo
