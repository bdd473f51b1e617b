/*
 * Validates a recovery phrase by building an HDWallet from it. When the phrase is accepted, the
 * method stores it encrypted, flags the account as validated and sends a success event. The phrase
 * comes either from typed input or from unzipFile, which reads the first entry of the chosen
 * backup zip using the password in uiState. Loading and error flags live in two separate flows,
 * validationState and uiState.
 */
package app.pelsarex

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.account.UserAccount
import app.analytics.AppsFlyerTracker
import app.base.AnalyticsViewModel
import app.base.ViewEvent
import com.veldelia.R
import dispatch.DispatcherProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.lingala.zip4j.ZipFile
import wallet.core.jni.HDWallet
import java.io.File
import java.security.InvalidParameterException

/** Imports a wallet: 12 typed words, or the phrase read from the password-protected backup zip. */
class PelsaRexViewModel(
    analytics: AppsFlyerTracker,
    val userAccount: UserAccount,
    val context: Context,
    dispatchers: DispatcherProvider,
) : AnalyticsViewModel(analytics, dispatchers) {
    data class ValidationState(val isLoading: Boolean = false, val showError: Boolean = false)

    var fileUri: Uri? = null
    val uiState = MutableStateFlow(PelsaRexUiState())
    private val mutableValidation = MutableStateFlow(ValidationState())
    val validationState: StateFlow<ValidationState> = mutableValidation
    val exceptionHandler = CoroutineExceptionHandler { _, e -> setLoading(false); errorHandler.report(e) }

    fun setLoading(loading: Boolean) = mutableValidation.update { it.copy(isLoading = loading) }

    fun setShowError(show: Boolean) = mutableValidation.update { it.copy(showError = show) }

    /** Keeps the phrase only if it is a valid BIP39 phrase; returns whether it was. */
    suspend fun prepMnemonics(phrase: String): Boolean {
        val valid = try {
            // The wallet built here is thrown away and serves only as the check: the constructor
            // throws InvalidParameterException for a phrase it rejects.
            HDWallet(phrase, "")
            true
        } catch (e: InvalidParameterException) {
            false
        }
        if (valid) {
            userAccount.putEncryptedString("mnemonic-key", phrase.trim())
            userAccount.accountStore.putBoolean("has-validated-mnemonic-key", true)
            userAccount.accountStore.putBoolean("new-imported-wallet-key", false)
            eventChannel.send(ViewEvent.SuccessEvent)
        }
        // Both flags are set on either outcome: loading always ends, and showError is true exactly
        // when the phrase was rejected.
        setLoading(false)
        setShowError(!valid)
        return valid
    }

    fun unzipFile(onComplete: () -> Unit, onError: () -> Unit) {
        // With no file chosen, onError runs at once and no loading state is set.
        val uri = fileUri ?: return onError()
        // The password is read before the launch, so edits made while the import runs do not
        // change it.
        val password = uiState.value.passwordInput
        uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch(dispatchers.io()) {
            val zip = File(context.cacheDir, "import.zip")
            val phrase = try {
                // The picked content is copied to a cache file so zip4j can open it. A null stream
                // or any failure while copying or reading leaves phrase null.
                context.contentResolver.openInputStream(uri)!!.use { input -> zip.outputStream().use { input.copyTo(it) } }
                ZipFile(zip, password.toCharArray()).use { file ->
                    file.getInputStream(file.fileHeaders.first()).bufferedReader().use { it.readText() }
                }
            } catch (e: Exception) {
                null
            } finally {
                // The cache copy is deleted whether reading succeeded or failed.
                zip.delete()
            }
            if (phrase != null && prepMnemonics(phrase)) {
                uiState.update { it.copy(isLoading = false) }
                onComplete()
            } else {
                // This hides the dialog that a rejected phrase in prepMnemonics turns on, so the
                // failure appears only through uiState's errorMessage.
                setShowError(false)
                uiState.update { it.copy(isLoading = false, hasError = true, errorMessage = R.string.backup_import_failed) }
                onError()
            }
        }
    }
}
