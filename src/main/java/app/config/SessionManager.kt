package app.config

import app.account.UserAccount
import app.base.Result
import app.network.DeviceService

/**
 * Keeps the login token: a fresh one is asked from the device service and stored encrypted as "login_token".
 */
class SessionManager(val remoteConfig: bf.FirebaseRemoteConfig, private val deviceService: DeviceService, private val userAccount: UserAccount) {
    suspend fun fetchToken() {
        val response = deviceService.requestJwt("YOUR_CRYPTO_ANCHOR_API_KEY")
        if (response is Result.Success) userAccount.putEncryptedString("login_token", response.data.data.token)
    }
}
