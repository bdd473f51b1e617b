/*
 * Exposes the bitcoincore library's TransactionInputInfo model under this package name.
 */
package app.wallet.tx

typealias TransactionInputInfo = io.horizontalsystems.bitcoincore.models.TransactionInputInfo
