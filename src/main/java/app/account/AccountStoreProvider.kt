/*
 * Creates one EncryptedAccountStore lazily with double-checked locking.
 */
package app.account

import android.content.Context

/**
 * Hands out the app's one account store.
 */
object AccountStoreProvider {
    @Volatile
    private var instance: EncryptedAccountStore? = null

    @JvmStatic
    fun getInstance(context: Context): EncryptedAccountStore =
        instance ?: synchronized(this) {
            // The store is built from the application context, whatever context the caller passed.
            instance ?: EncryptedAccountStore(context.applicationContext).also { instance = it }
        }
}
