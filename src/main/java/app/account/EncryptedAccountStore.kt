package app.account

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.google.gson.Gson
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

// The account store under the name its users take it by.
typealias AccountStore = EncryptedAccountStore

/**
 * The app's main preferences file ("main" store). Plain values are kept as they are; values put
 * through putEncryptedString are kept AES-GCM encrypted under a key made on first use and kept in
 * a preferences file of its own.
 */
class EncryptedAccountStore(context: Context) {

    val preferences: SharedPreferences =
        context.getSharedPreferences("com.veldelia.l.appbase.shared_prefs_main", Context.MODE_PRIVATE)
    private val keyPreferences: SharedPreferences =
        context.getSharedPreferences("com.veldelia.l.appbase.shared_prefs_keys", Context.MODE_PRIVATE)

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun getBoolean(key: String, defaultValue: Boolean = false) = preferences.getBoolean(key, defaultValue)

    fun saveString(key: String, value: String) = preferences.edit().putString(key, value).apply()

    // A value of another type under the key reads as null.
    fun getMainStringSafe(key: String): String? =
        runCatching { preferences.getString(key, null) }.getOrNull()

    // A missing entry, or one that is not JSON of the class, reads as null.
    fun <T> getObject(key: String, asObject: Class<T>): T? =
        getMainStringSafe(key)?.let { runCatching { Gson().fromJson(it, asObject) }.getOrNull() }

    fun putEncryptedString(key: String, value: String) {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey())
        val sealed = cipher.iv + cipher.doFinal(value.toByteArray(Charsets.UTF_8))
        preferences.edit().putString(key, Base64.encodeToString(sealed, Base64.NO_WRAP)).apply()
    }

    // Null when nothing is stored under the key or the stored value does not decrypt.
    fun getEncryptedString(key: String): String? {
        val stored = getMainStringSafe(key) ?: return null
        return runCatching {
            val sealed = Base64.decode(stored, Base64.NO_WRAP)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, secretKey(), GCMParameterSpec(128, sealed, 0, IV_SIZE))
            String(cipher.doFinal(sealed, IV_SIZE, sealed.size - IV_SIZE), Charsets.UTF_8)
        }.getOrNull()
    }

    // One lock for all instances, so that two stores never make two keys.
    private fun secretKey(): SecretKey = synchronized(EncryptedAccountStore::class.java) {
        keyPreferences.getString(KEY_NAME, null)?.let { SecretKeySpec(Base64.decode(it, Base64.NO_WRAP), "AES") }
            ?: KeyGenerator.getInstance("AES").apply { init(256) }.generateKey().also {
                keyPreferences.edit().putString(KEY_NAME, Base64.encodeToString(it.encoded, Base64.NO_WRAP)).commit()
            }
    }

    /** The time of the last unlock, 0 when there was none. */
    fun getLastSyncTime(): Long = preferences.getLong("main_last_sync_time", 0L)

    fun saveLastSyncTime(time: Long) = preferences.edit().putLong("main_last_sync_time", time).apply()

    /** How long an unlock stays valid. */
    fun getSyncIntervalMillis(): Long = preferences.getLong("main_sync_interval_millis", DEFAULT_SYNC_INTERVAL_MILLIS)

    fun setUserAuthorized(authorized: Boolean) =
        preferences.edit().putBoolean("main_has_user_ever_authorized", authorized).apply()

    fun getTransactionList(key: String): MutableList<app.wallet.model.BottomSheetTransaction> = getMainStringSafe(key)
        ?.let { runCatching { Gson().fromJson<MutableList<app.wallet.model.BottomSheetTransaction>>(it, object : com.google.gson.reflect.TypeToken<MutableList<app.wallet.model.BottomSheetTransaction>>() {}.type) }.getOrNull() }
        ?: mutableListOf()

    fun saveTransactionList(key: String, list: List<app.wallet.model.BottomSheetTransaction>) = saveString(key, Gson().toJson(list))

    fun getDeviceIdModel(): app.api.model.DeviceIdData? = getObject("device-id-key", app.api.model.DeviceIdData::class.java)

    companion object {
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        private const val IV_SIZE = 12
        private const val KEY_NAME = "account-store-key"
        const val DEFAULT_SYNC_INTERVAL_MILLIS = 60_000L
    }
}
