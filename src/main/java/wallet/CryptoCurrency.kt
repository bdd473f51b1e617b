/*
 * Declares CryptoCurrency as a second name for the Coin type.
 */
package wallet

typealias CryptoCurrency = Coin
