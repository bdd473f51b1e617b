/*
 * Exposes the bitcoincore library's TransactionOutputInfo model under this package name.
 */
package app.wallet.tx

typealias TransactionOutputInfo = io.horizontalsystems.bitcoincore.models.TransactionOutputInfo
