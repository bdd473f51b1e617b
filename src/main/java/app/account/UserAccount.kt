/*
 * Gives typed access to the user's data in the account store: secrets go through the store's
 * encrypted strings, and settings are read from its preferences file.
 */
package app.account

import android.content.SharedPreferences

/**
 * The user's account kept in the account store: the recovery phrase and tokens (encrypted) and
 * the user's settings.
 */
class UserAccount(val accountStore: EncryptedAccountStore) {

    val preferences: SharedPreferences get() = accountStore.preferences

    fun getMnemonic(): String? = accountStore.getEncryptedString("mnemonic-key")

    fun putEncryptedString(key: String, value: String) = accountStore.putEncryptedString(key, value)

    fun getJwtToken(): String? = accountStore.getEncryptedString("jwt_token")

    fun getLoginToken(): String? = accountStore.getEncryptedString("login_token")

    /**
     * Falls back to USD when the key is missing or holds a non-string value.
     */
    fun getBaseCurrency(): String = accountStore.getMainStringSafe("base-currency-key") ?: "USD"

    inline fun <reified T> getObjectFromAccountStore(key: String): T? = accountStore.getObject(key, T::class.java)

    /**
     * The key joins the fixed prefix and the ticker through CommonUtils.joinWithDash. A missing or
     * unreadable list comes back as an empty mutable list.
     */
    fun getPendingTransactions(ticker: String) =
        accountStore.getTransactionList(app.core.CommonUtils.joinWithDash("pending-crypto-transactions-key", ticker))

    /**
     * Returns 0 when no status was ever stored. Stored codes run from 1 to 4, as setCoinSyncStatus
     * maps them.
     */
    fun getCoinSyncStatus(coin: wallet.Coin): Int = accountStore.preferences.getInt("coin-sync-status-${coin.ticker}", 0)

    fun setCoinSyncStatus(coin: wallet.Coin, state: wallet.SyncState) = accountStore.preferences.edit().putInt("coin-sync-status-${coin.ticker}", when (state) {
        is wallet.SyncState.Synced -> 1
        is wallet.SyncState.ApiSyncing -> 2
        is wallet.SyncState.Syncing -> 3
        is wallet.SyncState.NotSynced -> 4
    }).apply()
}
