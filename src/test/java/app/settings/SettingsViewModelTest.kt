/*
 * Exercises SettingsViewModel on Robolectric against a real encrypted account store, with fees,
 * pending transactions and the Ethereum and Bitcoin wallets wired into the CoreWallet the view
 * model receives. Each test writes state through the same UserAccount the view model reads. It
 * then triggers one view-model action and checks the resulting prompt event, recovery words or
 * wallet keys.
 */
package app.settings

import android.app.Application
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.account.EncryptedAccountStore
import app.account.SecureUserAccount
import app.account.UserAccount
import app.analytics.AppsFlyerTracker
import app.biometric.AuthAvailabilityChecker
import app.createwallet.WalletAuthenticationInteractor
import app.fees.GasEstimator
import app.itemlist.BitcoinWallet
import app.itemlist.CoreWallet
import app.itemlist.EthWallet
import app.market.service
import dispatchers.DefaultDispatcherProvider
import fees.model.feeService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import wallet.pending.PendingTransactionStore

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsViewModelTest {
    /**
     * A twelve-word phrase. getRecoveryPhraseWords is expected to return exactly its
     * space-separated words.
     */
    private val phrase = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val store = EncryptedAccountStore(context)
    private val account = UserAccount(store)
    private val fees = feeService("http://127.0.0.1:9/")
    /**
     * The pending store, both wallets and the view model all sit on the one EncryptedAccountStore,
     * so what the tests write through account is what they read.
     */
    private val pending = PendingTransactionStore(account, SecureUserAccount(store, store.preferences))
    private val auth = WalletAuthenticationInteractor(service("http://127.0.0.1:9/"), store)
    private val core = CoreWallet(
        EthWallet(fees, GasEstimator(fees), pending, testnet = true),
        BitcoinWallet(context, GasEstimator(fees), AppsFlyerTracker(context), pending, DefaultDispatcherProvider(), auth, account),
        auth,
    )
    private val viewModel = SettingsViewModel(AppsFlyerTracker(context), AuthAvailabilityChecker(context), account, core, SecureUserAccount(store, store.preferences))

    @Test
    fun theRecoveryPhraseComesAfterThePromptOnADeviceWithBiometrics() {
        // The phrase is stored before the biometric check runs, so the words are there once the
        // prompt is raised.
        account.putEncryptedString("mnemonic-key", phrase)
        viewModel.checkBiometricState(context)
        // getContentIfNotHandled consumes the event, so a non-null result here means a prompt was
        // raised and not yet handled.
        assertNotNull(viewModel.promptEvent.value?.getContentIfNotHandled())
        // With the prompt raised, the stored phrase comes back split on spaces as twelve words.
        assertEquals(phrase.split(" "), viewModel.getRecoveryPhraseWords())
    }

    @Test
    fun anUnsecuredDeviceGetsNoPrompt() {
        // Marks biometric authentication as unavailable on the shadowed system service before the
        // check runs.
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        viewModel.checkBiometricState(context)
        assertNull(viewModel.promptEvent.value?.getContentIfNotHandled())
        // No prompt means no words: the list is empty rather than null.
        assertEquals(emptyList<String>(), viewModel.getRecoveryPhraseWords())
    }

    @Test
    fun forgettingTheWalletDropsItsKeys() {
        // Builds the HD wallet from the phrase, so that clearUserData has keys to drop.
        core.constructWallet(phrase)
        viewModel.clearUserData()
        // Runs the work queued on the main looper before core.hdWallet is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(core.hdWallet)
    }
}
