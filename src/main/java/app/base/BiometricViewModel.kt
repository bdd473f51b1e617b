/*
 * Biometric view model base that checks whether device authentication is possible and posts the
 * outcome as events. checkBiometricState publishes the raw status first. It then sends either a
 * one-shot prompt configuration or null prompt and intent events.
 */
package app.base

import android.content.Context
import android.content.Intent
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.MutableLiveData
import app.analytics.AppsFlyerTracker
import app.biometric.AuthAvailabilityChecker
import app.biometric.BiometricStatus
import com.veldelia.R
import dispatch.DispatcherProvider

abstract class BiometricViewModel(
    protected val securityManager: AuthAvailabilityChecker,
    analytics: AppsFlyerTracker,
    dispatcherProvider: DispatcherProvider
) : AnalyticsViewModel(analytics, dispatcherProvider) {

    /**
     * Wrapped in Event so that each value is consumed only once, even if it is observed again
     * after a configuration change.
     */
    open val promptEvent = MutableLiveData<Event<BiometricPrompt.PromptInfo?>>()
    open val intentEvent = MutableLiveData<Event<Intent?>>()

    open val securityStateEvent = MutableLiveData<BiometricStatus>()

    fun checkBiometricState(context: Context) {
        val status = securityManager.checkAvailability()
        securityStateEvent.value = status
        when (status) {
            BiometricStatus.Success, BiometricStatus.DeviceCredential -> {
                val title = context.getString(R.string.confirm_your_identity)
                val promptInfo = BiometricPrompt.PromptInfo.Builder()
                    .setTitle(title)
                    .setAllowedAuthenticators(BIOMETRIC_WEAK or DEVICE_CREDENTIAL)
                    .build()
                promptEvent.value = Event(promptInfo)
            }
            else -> {
                // Null events tell the screen that there is no prompt to show and no credential
                // intent to start.
                intentEvent.value = Event(null)
                promptEvent.value = Event(null)
            }
        }
    }
}
