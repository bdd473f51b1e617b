/*
 * Builds a coin's transaction link, passing an empty hash when hash is null.
 */
package app.explorer

import app.coin2.transactionUrl
import wallet.Coin

fun formatTransactionUrl(coin: Coin, hash: String?): String = coin.transactionUrl(hash.orEmpty())
