/*
 * Runs PelsaRexNavHost end to end under Robolectric with real view models: an import
 * PelsaRexViewModel and a CreateWalletViewModel whose wallets, fee and auth services point at an
 * unreachable loopback address. Tests start the host at a route, drive it through the compose
 * rule, and check results in the account's encrypted store, in events from the import view model,
 * in toasts and in backups the app writes to Downloads, captured through the shadow content
 * resolver. Some tests pause the compose clock to step the launch carousel's timer; work queued on
 * the main looper runs only when waitFor idles it.
 */
package app.pelsarex

import android.app.Activity
import android.app.Application
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.click
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.account.EncryptedAccountStore
import app.account.SecureUserAccount
import app.account.UserAccount
import app.base.ViewEvent
import app.createwallet.CreateWalletViewModel
import app.createwallet.WalletAuthenticationInteractor
import app.fees.GasEstimator
import app.itemlist.BitcoinWallet
import app.itemlist.CoreWallet
import app.itemlist.EthWallet
import app.market.service
import app.market.tracker
import app.withComponentActivity
import dispatchers.DefaultDispatcherProvider
import fees.model.feeService
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.launch
import net.lingala.zip4j.ZipFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import recovery.CryptoRecoveryInteractor
import wallet.pending.PendingTransactionStore

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h891dp") // a phone's screen: the verify step fills it
class PelsaRexNavHostTest {
    /**
     * An Android compose rule with a ComponentActivity, so the test can reach compose.activity to
     * answer its file picker.
     */
    private val compose = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val rule = withComponentActivity(compose)

    /**
     * The tests treat this phrase as valid, and the same phrase with "about" turned into "abandon"
     * as invalid.
     */
    private val phrase = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val store = EncryptedAccountStore(context)
    private val account = UserAccount(store)
    /**
     * Port 9 on loopback: services built on it are not expected to answer, so the tests make no
     * outside calls.
     */
    private val nowhere = "http://127.0.0.1:9/"
    private val create: CreateWalletViewModel
    private val import = PelsaRexViewModel(tracker(context), account, context, DefaultDispatcherProvider())
    /**
     * Every ViewEvent the import view model emits once start() launches the collector.
     */
    private val events = mutableListOf<ViewEvent>()
    /**
     * Counts calls of the completion callback given to the host.
     */
    private var completed = 0

    /**
     * The create-wallet graph is built by hand; the pending store and the auth interactor use the
     * same EncryptedAccountStore as account, so what the create flow saves can be read back
     * through account.
     */
    init {
        val pending = PendingTransactionStore(account, SecureUserAccount(store, store.preferences))
        val gas = GasEstimator(feeService(nowhere))
        val auth = WalletAuthenticationInteractor(service(nowhere), store)
        val bitcoin = BitcoinWallet(context, gas, tracker(context), pending, DefaultDispatcherProvider(), auth, account)
        // The ETH wallet runs on testnet, with its fee calls aimed at the unreachable address.
        val core = CoreWallet(EthWallet(feeService(nowhere), gas, pending, testnet = true), bitcoin, auth)
        create = CreateWalletViewModel(core, CryptoRecoveryInteractor(context), account, tracker(context))
    }

    /**
     * Collection starts before the host is set, so events from the first screen already land in
     * events.
     */
    private fun start(route: String) {
        import.viewModelScope.launch { import.events.collect { events += it } }
        compose.setContent { PelsaRexNavHost(import, create, route, { completed++ }) {} }
    }

    /**
     * Every editable text field in tree order; index 0 is the first field on the current screen.
     */
    private fun fields() = compose.onAllNodes(hasSetTextAction())

    // Work sent to Dispatchers.Main runs only as the paused main looper is idled.
    private fun waitFor(condition: () -> Boolean) =
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    // The backup the app writes to Downloads (Robolectric's media provider numbers it 1) lands in this stream.
    private fun downloads(): ByteArrayOutputStream {
        val bytes = ByteArrayOutputStream()
        // Writes to this Downloads URI go into bytes; if the provider gave the backup another id,
        // the stream would stay empty and waits on it would time out.
        shadowOf(context.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1), bytes)
        return bytes
    }

    /**
     * Returns null instead of throwing while the bytes are not yet a complete zip or the password
     * is wrong, so it can be polled in waitUntil.
     */
    private fun unzip(bytes: ByteArray, password: String): String? = runCatching {
        val file = File.createTempFile("backup", ".zip").apply { writeBytes(bytes) }
        // single() expects exactly one entry in the archive, the phrase text.
        ZipFile(file, password.toCharArray()).use { zip -> zip.getInputStream(zip.fileHeaders.single()).bufferedReader().readText() }
    }.getOrNull()

    @Test
    fun carouselAdvancesOnItsTimerAndOnTapsAndOpensTheImportSheet() {
        // With a manual clock the carousel moves only as the test advances time.
        compose.mainClock.autoAdvance = false
        start("launch/{steps}/{currentStep}")
        // 100 ms lets the first frame settle before the first slide is checked.
        compose.mainClock.advanceTimeBy(100)
        compose.onNodeWithText("Own your assets").assertExists()
        // 5 s of timer and 1 s more for the transition must bring the carousel to its next slide.
        compose.mainClock.advanceTimeBy(5_000)
        compose.mainClock.advanceTimeBy(1_000)
        compose.onNodeWithText("Hold your crypto keys").assertExists()
        // A tap at 90% of the width, on the right side, moves forward one slide.
        compose.onRoot().performTouchInput { click(Offset(width * 0.9f, height / 2f)) }
        compose.mainClock.advanceTimeBy(1_000)
        compose.onNodeWithText("Import your wallet").assertExists()
        // A tap at 10% of the width moves back to the second slide.
        compose.onRoot().performTouchInput { click(Offset(width * 0.1f, height / 2f)) }
        compose.mainClock.advanceTimeBy(1_000)
        compose.onNodeWithText("Hold your crypto keys").assertExists()
        // Opening the import sheet and picking the phrase option leads to the word entry screen.
        compose.onNodeWithText("Import wallet").performClick()
        compose.mainClock.advanceTimeBy(1_000)
        compose.onNodeWithText("Enter recovery phrase").performClick()
        compose.mainClock.advanceTimeBy(1_000)
        compose.onNodeWithText("Type or paste your 12 words").assertExists()
    }

    @Test
    fun createShowsTwelveWordsVerifiesTheTappedOrderAndSavesTheWalletWithAnEncryptedBackup() {
        compose.mainClock.autoAdvance = false
        start("launch/{steps}/{currentStep}")
        compose.mainClock.advanceTimeBy(100)
        compose.onNodeWithText("Create wallet").performClick()
        compose.mainClock.advanceTimeBy(1_000)
        // Manual time until the create screen opens, then automatic, so the view model's words can
        // arrive while waitUntil polls.
        compose.mainClock.autoAdvance = true
        compose.waitUntil(10_000) { create.uiState.value.mnemonicWords.size == 12 }
        val words = create.uiState.value.mnemonicWords
        // Each word is shown with its 1-based number and two spaces, e.g. "1  " followed by the
        // first word.
        words.forEachIndexed { i, word -> compose.onNodeWithText("${i + 1}  $word").assertExists() }
        compose.onNodeWithText("Continue").performClick()

        val continueButton = compose.onNodeWithText("Continue")
        continueButton.assertIsNotEnabled()
        // Taps words in the given order; for a repeated word, the count of earlier copies picks
        // the node, e.g. order [a, b, a] taps node 0 of a, node 0 of b, then node 1 of a.
        fun tap(order: List<String>) = order.forEachIndexed { i, word ->
            compose.onAllNodes(hasText(word) and hasClickAction())[order.take(i).count { it == word }].performClick()
        }
        // All twelve tapped in reverse: the wrong order is reported by toast, while Continue is
        // enabled because every word was picked.
        tap(words.reversed())
        waitFor { ShadowToast.getTextOfLatestToast() == "The words are not in the right order" }
        continueButton.assertIsEnabled()
        // Reset clears the picks and disables Continue again.
        compose.onNodeWithText("Reset").performClick()
        continueButton.assertIsNotEnabled()
        // The right order passes on its own and moves the flow to the backup step.
        tap(words)
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Back up your phrase")).fetchSemanticsNodes().isNotEmpty() }

        // Registered before the download is clicked, so the backup's bytes are captured.
        val backup = downloads()
        // "short" has 5 characters, under the 8-character minimum the message states.
        fields()[0].performTextInput("short")
        compose.onNodeWithText("Use 8 to 64 characters, with no space at the start or end").assertExists()
        fields()[0].performTextReplacement("Secret-pass1")
        fields()[1].performTextInput("Secret-pass2")
        // The two entries differ only in their last digit, which is enough for the mismatch
        // message and a disabled download.
        compose.onNodeWithText("The passwords do not match").assertExists()
        compose.onNodeWithText("Download encrypted backup").assertIsNotEnabled()
        fields()[1].performTextReplacement("Secret-pass1")
        compose.onNodeWithText("Download encrypted backup").performClick()

        // Polls until the archive is complete and opens with the chosen password.
        compose.waitUntil(10_000) { unzip(backup.toByteArray(), "Secret-pass1") != null }
        assertEquals(words.joinToString(" "), unzip(backup.toByteArray(), "Secret-pass1"))
        // The other password must not open it, so the zip is encrypted with the chosen one.
        assertEquals(null, unzip(backup.toByteArray(), "Secret-pass2"))
        assertEquals(1, completed)
        assertEquals(words.joinToString(" "), account.getMnemonic())
        // The raw preference value differs from the phrase, so the phrase is not kept in plain
        // text under mnemonic-key.
        assertNotEquals(account.getMnemonic(), account.preferences.getString("mnemonic-key", null))
        assertTrue(account.preferences.getBoolean("has-validated-mnemonic-key", false))
    }

    @Test
    fun importByWordsRefusesAnInvalidPhraseAndKeepsAValidOne() {
        start("wallet_enter_mnemonic")
        // The last word becomes "abandon", which the app must refuse.
        fields()[0].performTextInput(phrase.replace("about", "abandon"))
        compose.onNodeWithText("Import").performClick()
        // The invalid phrase brings a dialog; OK closes it, and nothing may have been saved.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Invalid wallet")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("OK").performClick()
        assertEquals(null, account.getMnemonic())

        fields()[0].performTextReplacement(phrase)
        compose.onNodeWithText("Import").performClick()
        // waitFor idles the main looper, where the import's success event is delivered.
        waitFor { events.isNotEmpty() }
        assertEquals(listOf(ViewEvent.SuccessEvent), events)
        assertEquals(phrase, account.getMnemonic())
    }

    @Test
    fun importFromTheZipBackupRefusesAWrongPassword() {
        // The backup is made first through the create view model, then the preferences are cleared
        // so the import starts with no wallet.
        val backup = downloads()
        account.putEncryptedString("mnemonic-key", phrase)
        // createPasswordProtectedZip takes its password from passwordField.
        create.passwordField.value.text = "Right-pass1"
        create.createPasswordProtectedZip()
        compose.waitUntil(10_000) { unzip(backup.toByteArray(), "Right-pass1") != null }
        account.preferences.edit().clear().commit()
        val file = Uri.parse("content://downloads/BackupPhrase.zip")
        // Each open of the picked file's content URI serves a fresh stream of the captured backup
        // bytes.
        shadowOf(context.contentResolver).registerInputStreamSupplier(file) { ByteArrayInputStream(backup.toByteArray()) }

        start("wallet_import")
        compose.onNodeWithText("Select file").performClick()
        val activity = shadowOf(compose.activity)
        // Answers the file picker that the Select file tap started, as if the user chose the
        // backup.
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(file))
        fields()[0].performTextInput("Wrong-pass1")
        compose.onNodeWithText("Import").performClick()
        val failed = hasText("The backup file could not be opened with this password")
        compose.waitUntil(10_000) { compose.onAllNodes(failed).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(null, account.getMnemonic())
        // The message lies over the Import button until it times out.
        compose.waitUntil(10_000) { compose.onAllNodes(failed).fetchSemanticsNodes().isEmpty() }

        // Once the message is gone, the right password imports the phrase.
        fields()[0].performTextReplacement("Right-pass1")
        compose.onNodeWithText("Import").performClick()
        waitFor { events.isNotEmpty() }
        assertEquals(phrase, account.getMnemonic())
    }
}
