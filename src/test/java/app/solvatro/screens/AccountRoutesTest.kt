/*
 * Drives HomeActivity through a Compose test rule while AccountServer, MarketDataServer,
 * EthereumServer and BitcoinServer run locally. The init block points the app at these servers
 * through the servers system property and saves a validated wallet before any activity starts.
 * Helpers find text fields by their current text, wait on the main thread for text to appear, and
 * read the URL of the next started activity. createAccount calls the account API directly as a
 * signed-challenge client, so a test can begin with an existing account. After each test the
 * servers stop and the LoginAndSignup flag is turned back on, because one test turns it off.
 */
package app.solvatro.screens

import android.app.Application
import android.app.DatePickerDialog
import android.content.DialogInterface
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import api.model.CreateAccountBody
import app.account.AccountStatusType
import app.account.EncryptedAccountStore
import app.account.UserAccount
import app.home.HostScreenFragment
import app.api.model.TransactionToken
import app.base.Result
import app.market.awaitMain
import app.market.releaseComposeDispatchers
import app.market.service
import app.network.AccountService
import com.veldelia.App
import com.veldelia.v3.home.HomeActivity
import kotlinx.coroutines.runBlocking
import localserver.BitcoinServer
import localserver.EthereumServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.stellar.sdk.AbstractTransaction
import org.stellar.sdk.KeyPair
import org.stellar.sdk.Network
import standin.AccountServer
import standin.MarketDataServer
import wallet.core.jni.CoinType
import wallet.core.jni.HDWallet
import java.net.URL

/**
 * The account screens as a user reaches them: HomeActivity with a saved wallet and the stand-in servers, Buy or Sell
 * on the USDT page, then login, sign-up, e-mail verification and the personal and address forms.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w420dp-h1200dp")
class AccountRoutesTest {
    /**
     * Saved as the wallet's phrase. The last test derives its Stellar key from the same phrase, so
     * the account it creates belongs to this wallet.
     */
    private val phrase = "abandon ".repeat(11) + "about"
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Each server starts while the test object is built, so its baseUrl is ready when init builds
     * the servers property.
     */
    private val server = AccountServer().apply { start() }
    private val market = MarketDataServer().start()
    private val eth = EthereumServer().apply { start() }
    private val btc = BitcoinServer().apply { start() }
    /**
     * A client for the account server, used only by createAccount to set up accounts outside the
     * UI.
     */
    private val api = service<AccountService>(server.baseUrl)

    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        releaseComposeDispatchers()
        // Names each service with its base URL, separated by commas. It is set before any activity
        // starts, so the app reaches these servers.
        System.setProperty("servers", "market=${market.baseUrl},account=${server.baseUrl}," +
            "blockdaemon=${eth.baseUrl},bitcoin=${btc.baseUrl}")
        UserAccount(EncryptedAccountStore(context)).apply {
            putEncryptedString("mnemonic-key", phrase)
            // Both the phrase and its validated flag are saved before any test starts an activity.
            accountStore.putBoolean("has-validated-mnemonic-key", true)
        }
    }

    @After
    fun stop() {
        listOf(server, market).forEach { it.stop() }
        eth.stop()
        btc.stop()
        // The enabled flag outlives a single test, and the first test turns it off through a
        // stored choice, so it is reset here.
        AccountStatusType.LoginAndSignup.enabled = true
    }

    /**
     * Matches an editable field by the text it shows now: its label while empty, then what was
     * typed, or one bullet per character for a password. For example, after typing short a
     * password field shows five bullets.
     */
    private fun field(text: String): SemanticsNodeInteraction = compose.onNode(hasSetTextAction() and hasText(text))

    /**
     * Opens a dropdown by its label text, then taps the option by its text.
     */
    private fun pick(dropdown: String, option: String) {
        compose.onNodeWithText(dropdown).performClick()
        compose.onNodeWithText(option).performClick()
    }

    /**
     * Polls on the main thread until at least one node shows exactly this text.
     */
    private fun await(text: String) = awaitMain { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Set by onUsdtPage. host() reads it, so onUsdtPage must run before host() is called.
     */
    private lateinit var activity: HomeActivity

    /** Starts HomeActivity as LaunchActivity opens it and taps [action] (Buy or Sell) on the USDT page. */
    private fun onUsdtPage(action: String) {
        // setup takes the activity through create, start and resume, so its Compose content is
        // live when tapOnUsdtPage looks for nodes.
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        tapOnUsdtPage(action)
    }

    private fun tapOnUsdtPage(action: String) {
        await("Tether")
        // The header's Tether item opens the page (back from an account screen, the page is open still).
        val tether = hasText("Tether") and hasClickAction()
        if (compose.onAllNodes(tether).fetchSemanticsNodes().isNotEmpty()) compose.onNode(tether).performClick()
        await(action)
        // Text alone can also match labels that cannot be clicked, so the click action narrows the
        // match to the button.
        compose.onNode(hasText(action) and hasClickAction()).performClick()
    }

    /** An account made with a wallet's signed challenge: the stand-in's account API as a client calls it. */
    private fun createAccount(wallet: KeyPair, email: String, password: String) = runBlocking {
        // The account server hands out a challenge transaction as base64 XDR. The cast assumes a
        // Success result and throws ClassCastException otherwise.
        val challenge = (api.getAccessRequest(wallet.accountId) as Result.Success<TransactionToken>).data.data
        // The challenge is parsed for the public Stellar network, signed with the wallet's key
        // pair and re-encoded. That signed envelope is what createAccount sends.
        val signed = AbstractTransaction.fromEnvelopeXdr(challenge, Network.PUBLIC).apply { sign(wallet) }.toEnvelopeXdrBase64()
        assertTrue(api.createAccount(signed, CreateAccountBody(email, password)) is Result.Success)
    }

    /** The page the app opened next (a web page of the exchange). */
    private fun openedUrl(): String? {
        var url: String? = null
        // Waits until Robolectric records a started activity that has a data URI.
        // nextStartedActivity also removes each activity from the queue as it reads it.
        awaitMain { shadowOf(context).nextStartedActivity?.dataString.also { url = it } != null }
        return url
    }

    /**
     * The host fragment holds the view models the tests poll to learn when lists have loaded. The
     * cast throws if another fragment is in fragment_root.
     */
    private fun host() = activity.supportFragmentManager.findFragmentById(com.veldelia.R.id.fragment_root) as HostScreenFragment

    @Test
    fun aStoredChoiceTurnsLoginAndSignupOffAtStartAndSellOpensTheExchangePage() {
        // Saved before the app's onCreate runs again, so startup reads the choice as off.
        EncryptedAccountStore(context).putBoolean("flag_login_and_signup", false)
        (context as App).onCreate()
        onUsdtPage("Sell")
        // With login and sign-up off, Sell opens the exchange page straight away, carrying only
        // app_origin.
        assertEquals("https://www.exchange.example?app_origin=android_app", openedUrl())
        compose.onNodeWithText("Log in").assertDoesNotExist()
    }

    @Test
    fun buyLeadsToLoginWhichRefusesEmptyFieldsAndAWrongPasswordAndBindsTheWalletWithTheRightOne() {
        // A random key pair ties this account to a wallet other than the one saved in init.
        createAccount(KeyPair.random(), "ann@example.com", "Secret1!")
        onUsdtPage("Buy")
        await("Log in")
        field("E-mail").performTextInput("a")
        // Clearing the field after typing brings up the empty-e-mail error, which an untouched
        // field does not show.
        field("a").performTextReplacement("")
        compose.onNodeWithText("Enter your e-mail address").assertExists()
        field("Password").performTextInput("short")
        compose.onNodeWithText("The password needs at least 8 characters").assertExists()
        compose.onNodeWithText("Log in").assertIsNotEnabled()

        field("E-mail").performTextInput("ann@example.com")
        // Five bullets, one for each character of short.
        field("•••••").performTextReplacement("Wrong123!")
        compose.onNodeWithText("Log in").assertIsEnabled().performClick()
        await("Login failed. Check your e-mail address and password")

        // Nine bullets, one for each character of Wrong123!.
        field("•••••••••").performTextReplacement("Secret1!")
        compose.onNodeWithText("Log in").performClick()
        // Waits until no login-failure text is left, which shows that the right password was
        // accepted.
        awaitMain { compose.onAllNodes(hasText("Login failed", substring = true)).fetchSemanticsNodes().isEmpty() }
        // The wallet is bound to the account, whose e-mail is not verified yet: Buy now asks for the verification.
        compose.onNodeWithContentDescription("Back").performClick()
        // Back lands on the USDT page, which is still open, so tapOnUsdtPage skips the Tether tap.
        tapOnUsdtPage("Buy")
        await("Verify your e-mail address")
    }

    @Test
    fun signUpFromLoginCreatesTheAccountAndGoesOnToTheEmailVerification() {
        onUsdtPage("Buy")
        await("Log in")
        compose.onNodeWithText("Sign up", substring = true).performClick()
        field("E-mail").performTextInput("bob@example.com")
        field("Password").performTextInput("weakpass")
        compose.onNodeWithText("At least 8 characters", substring = true).assertExists()
        // Eight bullets, one for each character of weakpass.
        field("••••••••").performTextReplacement("Strong1!")
        compose.onNodeWithText("Next").assertIsNotEnabled()
        // Countries load asynchronously. Picking before they arrive would find no option.
        awaitMain { host().signUpViewModel.countries.isNotEmpty() }
        pick("Country", "United Kingdom")
        compose.onNodeWithText("Next").assertIsEnabled().performClick()

        await("Verify your e-mail address")
        // Each entry in sentEmails pairs a recipient with the link that was sent. Registration
        // sends the first one.
        assertEquals("bob@example.com", server.sentEmails.last().first)
        compose.onNodeWithText("Resend e-mail").performClick()
        // Resending adds a second entry.
        awaitMain { server.sentEmails.size == 2 }
        compose.onNodeWithText("Done").performClick()
        await("Buy")
    }

    @Test
    fun onceTheEmailIsVerifiedBuyLeadsThroughThePersonalAndAddressFormsToTheExchange() {
        // The Stellar key comes from the phrase saved in init, so the account created next belongs
        // to the app's wallet and no login is needed.
        val wallet = KeyPair.fromSecretSeed(HDWallet(phrase, "").getKeyForCoin(CoinType.STELLAR).data())
        createAccount(wallet, "cy@example.com", "Secret1!")
        // Opening the link from the last e-mail verifies the address, so Buy goes straight to
        // Personal details.
        URL(server.sentEmails.last().second).readText()
        onUsdtPage("Buy")

        await("Personal details")
        // An apostrophe is refused in a first name, though the city rule below allows one.
        field("First name").performTextInput("O'Brien")
        compose.onNodeWithText("The first name may hold only letters and spaces").assertExists()
        field("O'Brien").performTextReplacement("Anne")
        compose.onNodeWithText("The first name may hold only letters and spaces").assertDoesNotExist()
        field("Last name").performTextInput("Lee")
        // Opens a DatePickerDialog. The next statement sets 17 May 1990, with month index 4
        // because Android months count from 0, and confirms with the positive button.
        compose.onNodeWithText("Date of birth").performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1990, 4, 17) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { host().personalInformationVM.uiState.value.occupations.isNotEmpty() }
        pick("Occupation", "Engineer")
        // Next stays off until gender is picked as well.
        compose.onNodeWithText("Next").assertIsNotEnabled()
        pick("Gender", "Female")
        compose.onNodeWithText("Next").assertIsEnabled().performClick()

        await("Address details")
        // The province dropdown is absent until a country is picked. Canada then brings it up.
        compose.onNodeWithText("State or province").assertDoesNotExist()
        awaitMain { host().addressDetailsVM.countries.isNotEmpty() }
        pick("Country", "Canada")
        pick("State or province", "Ontario")
        field("Residential address").performTextInput("12 Main Street")
        // A digit in the city name brings up the error.
        field("City").performTextInput("Toronto 3")
        compose.onNodeWithText("The city may hold only letters, spaces, apostrophes and hyphens").assertExists()
        field("Toronto 3").performTextReplacement("Toronto")
        field("Postal code").performTextInput("M5V 2T6")
        // Create account stays off until a phone number is entered.
        compose.onNodeWithText("Create account").assertIsNotEnabled()
        field("Phone number").performTextInput("4165550100")
        compose.onNodeWithText("Create account").assertIsEnabled().performClick()

        // The account is verified: Buy now opens the exchange with the session of the wallet's signed challenge.
        tapOnUsdtPage("Buy")
        // Only the start of the URL is checked: it must carry an Authorization parameter after
        // app_origin.
        assertTrue(openedUrl()!!.startsWith("https://www.exchange.example?app_origin=android_app&Authorization=ey"))
    }
}
