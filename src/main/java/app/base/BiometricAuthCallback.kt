/*
 * Prompt callback that, on an error or a success, calls the host's matching callback and then
 * clears promptInfo and pendingIntent before calling authenticate. With both cleared, authenticate
 * only shows host.dialog if one is set, and dialog is nulled right after, so any pending
 * enrollment dialog is shown once.
 */
package app.base

import androidx.biometric.BiometricPrompt

class BiometricAuthCallback(private val host: BiometricDialogFragment) :
    BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errCode: Int, errString: CharSequence) {
            host.onErrorCallback?.let {
                it(errString.toString())
            }
            host.promptInfo = null
            host.pendingIntent = null
            host.authenticate()
            host.dialog = null
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            host.onSuccessCallback?.let {
                it()
            }
            host.promptInfo = null
            host.pendingIntent = null
            host.authenticate()
            host.dialog = null
        }

    }
