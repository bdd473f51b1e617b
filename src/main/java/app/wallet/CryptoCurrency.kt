/*
 * Lets wallet code refer to the shared coin enum as CryptoCurrency.
 */
package app.wallet

typealias CryptoCurrency = wallet.Coin
