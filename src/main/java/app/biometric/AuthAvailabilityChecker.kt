/*
 * Checks which kind of user authentication the device can offer right now. checkAvailability first
 * asks BiometricManager about weak-class biometrics and returns at once on success. Otherwise
 * KeyguardManager decides between a device-credential fallback and no authentication at all.
 */
package app.biometric

import android.app.KeyguardManager
import android.content.Context
import androidx.biometric.BiometricManager

class AuthAvailabilityChecker(private val context: Context) {
    /**
     * Both managers are fetched lazily on the first check and reused by later calls.
     */
    private val biometricManager by lazy { BiometricManager.from(context) }
    private val keyguardManager by lazy { context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager }

    fun checkAvailability(): BiometricStatus {
        val status = when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
            BiometricManager.BIOMETRIC_SUCCESS -> BiometricStatus.Success
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> BiometricStatus.NoneEnrolled
            else -> BiometricStatus.Unavailable
        }

        return if (status == BiometricStatus.Success) {
            status
        } else {
            val isDeviceCredentialAvailable = keyguardManager.isDeviceSecure
            if (isDeviceCredentialAvailable) BiometricStatus.DeviceCredential else BiometricStatus.Unavailable
        }
    }
}
