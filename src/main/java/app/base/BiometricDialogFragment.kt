/*
 * Dialog fragment base that drives device authentication. authenticate shows a prompt when
 * promptInfo is set, otherwise starts the credential screen from pendingIntent, otherwise shows
 * the held dialog. setupAuth runs after views are bound and initialized so subclasses can fill
 * these fields. Results from the prompt or the credential screen run onSuccessCallback and reset
 * state the same way.
 */
package app.base

import android.app.Activity
import android.content.Intent
import android.view.View
import android.os.Bundle
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import app.biometric.BiometricStatus
import app.compose.util.MiscHelpers
import com.veldelia.R

abstract class BiometricDialogFragment : BaseDialogFragment() {
    var onErrorCallback: ((String) -> Unit)? = null
    var onSuccessCallback: (() -> Unit)? = null

    var biometricPrompt: BiometricPrompt? = null
    var promptInfo: BiometricPrompt.PromptInfo? = null
    /**
     * Started for result with request code 100 when no prompt info is set.
     */
    var pendingIntent: Intent? = null

    companion object {
        const val NONE = 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // result of the credential screen started by authenticate()
            100 -> {
                // Only RESULT_OK counts as success; any other result calls no callback at all.
                if (resultCode == Activity.RESULT_OK) {
                    onSuccessCallback?.let {
                        it()
                    }
                }

                promptInfo = null
                pendingIntent = null
                authenticate()
                dialog = null
            }
        }
    }

    abstract fun setupAuth()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindViews(view)
        initViews()
        setupAuth()
    }

    fun handleSecurityState(secured: BiometricStatus) {
        // Only these two statuses get the dialog; it is kept in dialog, which authenticate shows
        // when neither prompt info nor an intent is set.
        if ((secured == BiometricStatus.NoneEnrolled) || (secured == BiometricStatus.Unavailable)) {
            val msg: String = getString(R.string.permissions_enroll_security)
            val ok: String = getString(R.string.permissions_enroll_ok)

            dialog = MiscHelpers.buildAlertDialog(requireContext(), null, msg, ok,
                EnrollSecurityCallback(this, 0), null, null, false)
        } else {
            dialog = null
        }
    }

    fun authenticate() {
        promptInfo.let {
            if (it != null) {
                val callback = BiometricAuthCallback(this)
                // A new prompt and callback are made on each call, bound to this fragment and run
                // on the main thread.
                biometricPrompt = BiometricPrompt(this, ContextCompat.getMainExecutor(requireContext()), callback)
                biometricPrompt!!.authenticate(it)
            } else {
                pendingIntent?.let { startActivityForResult(it, 100) }
                    ?: run { dialog?.show() }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops any prompt still running once the view is gone.
        biometricPrompt?.cancelAuthentication()
    }
}
