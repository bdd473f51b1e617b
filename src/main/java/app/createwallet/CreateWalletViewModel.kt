/*
 * Runs the wallet-creation flow: creating a wallet, checking that the user can rebuild its
 * recovery phrase, and backing the phrase up to a file. createWallet publishes the phrase words
 * plus a shuffled set of options. selectWord, moveWord and deselectAll edit the user's entered
 * sequence in MnemonicState. At twelve words, verifyMnemonic compares that sequence with the
 * original and stores the result in verifiedMnemonic, which saveWallet persists.
 * createPasswordProtectedZip separately writes the phrase into an AES-encrypted ZIP in Downloads,
 * using the password from passwordField.
 */
package app.createwallet

import android.os.Environment
import androidx.lifecycle.viewModelScope
import app.wallet.MnemonicState
import app.mnemonic.EnteredMnemonic
import app.mnemonic.SelectableWord
import app.analytics.AppsFlyerTracker
import app.base.AnalyticsViewModel
import app.account.UserAccount
import app.wallet.PasswordValidator
import app.itemlist.CoreWallet
import recovery.CryptoRecoveryInteractor
import concurrency.AppDispatchers
import util.joinWithSpaces
import util.toWordList
import net.lingala.zip4j.io.outputstream.ZipOutputStream
import net.lingala.zip4j.model.Zip4jConfig
import net.lingala.zip4j.model.ZipModel
import net.lingala.zip4j.model.ZipParameters
import com.veldelia.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File
import java.security.InvalidParameterException
import java.util.UUID

class CreateWalletViewModel(
    val coreWallet: CoreWallet,
    val cryptoRecoveryInteractor: CryptoRecoveryInteractor,
    val userAccount: UserAccount,
    analytics: AppsFlyerTracker
) : AnalyticsViewModel(analytics, AppDispatchers()) {
    /**
     * Assigned only by a successful verifyMnemonic; as a lateinit property, reading it in
     * saveWallet before then throws UninitializedPropertyAccessException.
     */
    private lateinit var verifiedMnemonic: String
    private val mutableUiState = MutableStateFlow(MnemonicState())
    /**
     * Methods below read state back through uiState.value, which follows mutableUiState only while
     * a collector is subscribed.
     */
    val uiState: StateFlow<MnemonicState> = mutableUiState.stateIn(
        viewModelScope, SharingStarted.WhileSubscribed(), mutableUiState.value
    )

    /**
     * Starts out holding the invalid-password message resource; createPasswordProtectedZip reads
     * its current text as the ZIP password.
     */
    private val mutablePasswordField = MutableStateFlow(PasswordValidator(R.string.invalid_password))
    val passwordField: StateFlow<PasswordValidator> = mutablePasswordField.stateIn(
        viewModelScope, SharingStarted.WhileSubscribed(), mutablePasswordField.value
    )

    fun createAuthenticationWallet() {
        viewModelScope.launch(dispatchers.io()) {
            coreWallet.walletAuthenticationInteractor.registerAuthenticationWallet(coreWallet.hdWallet)
        }
    }

    fun createWallet() {
        viewModelScope.launch(dispatchers.io()) {
            val s = userAccount.getMnemonic()
            // Both lists come from the same words: wordOptions is a shuffled copy wrapped as
            // SelectableWord, so the user must restore the order from scrambled choices.
            val list = coreWallet.constructWallet(s).toWordList()
            mutableUiState.update {
                it.copy(
                    mnemonicWords = list,
                    wordOptions = list.shuffled().map { word -> SelectableWord(word) }
                )
            }
        }
    }

    fun createPasswordProtectedZip() {
        viewModelScope.launch(dispatchers.io()) {
            // With no stored phrase the backup is skipped entirely.
            val mnemonic = userAccount.getMnemonic() ?: return@launch

            val password = passwordField.value.text.toCharArray()

            val context = cryptoRecoveryInteractor.context

            val downloadsDir: File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

            // ZIP parameters and encryption setup
            val zipParams = ZipParameters()
            zipParams.isEncryptFiles = true // Enable encryption
            zipParams.compressionLevel = net.lingala.zip4j.model.enums.CompressionLevel.HIGHER
            zipParams.encryptionMethod = net.lingala.zip4j.model.enums.EncryptionMethod.AES


            // Target entry in the Downloads collection
            val contentValues = android.content.ContentValues().apply {
                put(android.provider.MediaStore.Downloads.DISPLAY_NAME, "BackupPhrase.zip")
                put(android.provider.MediaStore.Downloads.MIME_TYPE, "application/zip")
                put(android.provider.MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            }

            val resolver = context.contentResolver
            // The MediaStore URI returned here points to the encrypted ZIP location.
            val uri = resolver.insert(android.provider.MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)

            uri?.let {
                // use closes the MediaStore stream after the block, also when a write throws.
                resolver.openOutputStream(it).use { outputStream ->

                    val zipOutput = ZipOutputStream(outputStream, password, Zip4jConfig(null, 4096, true), ZipModel())

                    // The archive holds a single entry under this name, encrypted with the AES
                    // settings set above.
                    zipParams.fileNameInZip = "mnemonic.txt"

                    zipOutput.putNextEntry(zipParams)

                    // Write the phrase into the encrypting zip stream; it never reaches the disk in plain text.
                    val input = mnemonic.byteInputStream()
                    val buffer = ByteArray(8192)
                    var bytesRead: Int
                    // read returns -1 at the end, and only bytesRead bytes of each chunk are
                    // written; a 100-byte phrase takes one pass of 100 bytes, then stops.
                    while (input.read(buffer).also { bytesRead = it } >= 0) {
                        zipOutput.write(buffer, 0, bytesRead)
                    }
                    // Close the stream to finalize the ZIP structure.
                    zipOutput.close()
                    input.close()
                }
            }
        }
    }
    /**
     * The insert index refers to the list after removal, e.g. [a,b,c] with moveWord(0,2) becomes
     * [b,c] and then [b,c,a]; an index out of range throws IndexOutOfBoundsException.
     */
    fun moveWord(from: Int, to: Int) {
        val mutableList = uiState.value.enteredMnemonic.toMutableList()
        val item = mutableList.removeAt(from)
        mutableList.add(to, item)
        mutableUiState.update { it.copy(enteredMnemonic = mutableList)  }
    }

    fun deselectAll(){
        val list = uiState.value.wordOptions
        // Clears the flags on the existing SelectableWord objects in place and republishes the
        // same list, together with an empty entry and a hidden password screen.
        list.forEach { it.isSelected = false }
        mutableUiState.update { it.copy(
            wordOptions = list, enteredMnemonic = emptyList(), showPasswordScreen = false, verifyMnemonicButtonEnabled = false
        )  }
    }

    fun saveWallet(newWallet: Boolean){
        // Both values go into fixed keys; the phrase goes through the encrypted store.
        userAccount.accountStore.putBoolean("new-imported-wallet-key",newWallet)
        userAccount.putEncryptedString("mnemonic-key", verifiedMnemonic)
    }
    fun setShowValidateMnemonicError(it: Boolean){
        mutableUiState.update { state -> state.copy(showValidateMnemonicError = it)  }
    }
    fun verifyMnemonic(
        onWalletVerified: () -> Unit
    ) {
        // Set before launching, so the progress state shows before the background comparison
        // starts.
        mutableUiState.update {
            it.copy(
                isVerifyingMnemonic = true
            )
        }
        viewModelScope.launch(dispatchers.io()) {
            val success = try {
                val selectedWords = uiState.value.enteredMnemonic.map { it.word }
                // List equality is order-sensitive and also fails on a different length; any
                // mismatch is turned into failure through the catch below.
                if (selectedWords != uiState.value.mnemonicWords) throw InvalidParameterException()
                // An InvalidParameterException thrown by constructWallet is likewise counted as
                // failure.
                verifiedMnemonic = coreWallet.constructWallet(selectedWords.joinWithSpaces())
                true
            } catch (e: InvalidParameterException) {
                false
            }
            // The validated flag and the callback run on the main dispatcher, and only on success;
            // the state update always clears isVerifyingMnemonic and shows the error exactly when
            // verification failed.
            launch(dispatchers.main()) {
                if (success) {
                    userAccount.accountStore.putBoolean("has-validated-mnemonic-key", true)
                    onWalletVerified.invoke()
                }
                mutableUiState.update {
                    it.copy(
                        isVerifyingMnemonic = false,
                        showValidateMnemonicError = !success
                    )
                }
            }
        }
    }



    fun selectWord(i: Int, onWalletVerified: () -> Unit) {

        val list = uiState.value.wordOptions
        // Marks the option selected by mutating it in place, then republishes the same list.
        list[i].isSelected = true
        val enteredMnemonic = ArrayList(uiState.value.enteredMnemonic)

        val word = list[i].word
        // A random id per entry keeps two entries of the same word distinct.
        val uuid= UUID.randomUUID().toString()
        enteredMnemonic.add(element = EnteredMnemonic(word, uuid))

        mutableUiState.update {
            it.copy(
                wordOptions = list,
                enteredMnemonic = enteredMnemonic
            )
        }

        // Triggers only when the entry reaches exactly twelve words, e.g. on the twelfth
        // selectWord call; a thirteenth selection does not verify again.
        if (enteredMnemonic.size == 12) {
            mutableUiState.update { it.copy(showPasswordScreen = true, verifyMnemonicButtonEnabled = true)  }
            verifyMnemonic(onWalletVerified)
        }
    }

}
