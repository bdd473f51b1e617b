/*
 * Drives LaunchActivity under Robolectric through its start paths: onboarding, the lock screen and
 * biometric prompt, launch links, enrolment, the rooted-device warning, the screenshot guard on
 * the new phrase, the login token fetch and device registration. An account server starts with
 * each test instance, and its URL goes into the servers system property before any activity is
 * built. The Choreographer is paused, so frames run only as the main looper's clock advances.
 * saveWallet puts a validated phrase in the encrypted store and sets device security, while
 * promptCallback and succeed reach into androidx biometric internals to report prompt results
 * without a real prompt.
 */
package com.veldelia.launch

import android.Manifest
import android.app.Application
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Build
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.WindowManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.account.EncryptedAccountStore
import app.account.UserAccount
import app.capture.ScreenCaptureDetectorTest
import app.market.awaitFrames
import app.market.awaitMain
import app.market.releaseComposeDispatchers
import app.market.shows
import app.market.tap
import com.veldelia.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricViewModel
import androidx.lifecycle.ViewModelProvider
import applock.LockScreenFragment
import com.veldelia.v3.home.HomeActivity
import org.robolectric.util.ReflectionHelpers.ClassParameter
import standin.AccountServer
import java.net.URLEncoder
import java.net.HttpURLConnection
import java.net.URL
import app.createwallet.CreateWalletViewModel
import app.pelsarex.PelsaRexViewModel
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import wallet.core.jni.CoinType
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {
    private val account = AccountServer().start()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    init {
        // Set in init, so the property is in place before any test launches the activity.
        System.setProperty("servers", "account=${account.baseUrl}")
        ShadowChoreographer.setPaused(true)
        releaseComposeDispatchers()
    }

    @After
    fun stop() = account.stop()

    /**
     * setup runs create, start and resume with the optional intent; idling the main looper then
     * runs the work those steps posted.
     */
    private fun launch(intent: Intent? = null) = Robolectric.buildActivity(LaunchActivity::class.java, intent).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Reads the callback the biometric prompt registered, through the getClientCallback method of
     * the activity-scoped BiometricViewModel.
     */
    private fun LaunchActivity.promptCallback() = ReflectionHelpers.callInstanceMethod<BiometricPrompt.AuthenticationCallback>(
        ViewModelProvider(this)[BiometricViewModel::class.java], "getClientCallback")

    /**
     * Builds the result reflectively, with a null CryptoObject and 1 for its int parameter, and
     * hands it to onAuthenticationSucceeded.
     */
    private fun BiometricPrompt.AuthenticationCallback.succeed() = onAuthenticationSucceeded(ReflectionHelpers.callConstructor(
        BiometricPrompt.AuthenticationResult::class.java,
        ClassParameter.from(BiometricPrompt.CryptoObject::class.java, null), ClassParameter.from(Int::class.javaPrimitiveType, 1)))

    private fun saveWallet(secure: Boolean) {
        UserAccount(EncryptedAccountStore(context)).apply {
            // A stored phrase with its validated flag set is what the launch tests treat as a
            // saved wallet.
            putEncryptedString("mnemonic-key", "abandon ".repeat(11) + "about")
            accountStore.putBoolean("has-validated-mnemonic-key", true)
        }
        // secure sets both keyguard security and biometric availability: true leads to the lock
        // screen and false to the enrolment dialog.
        shadowOf(context.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(secure)
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(secure)
    }

    @Test
    fun firstStartWithoutWalletShowsOnboarding() {
        // With nothing saved, launch adds the onboarding fragment under the tag
        // compose-onboarding.
        assertNotNull(launch().supportFragmentManager.findFragmentByTag("compose-onboarding"))
    }

    @Test
    fun savedWalletShowsLockScreen() {
        saveWallet(secure = true)
        val activity = launch()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("lock"))
    }

    @Test
    fun anUnlockErrorStaysOnTheLockScreenAndSuccessOpensHome() {
        saveWallet(secure = true)
        val activity = launch()
        val callback = activity.promptCallback()
        // A lockout error keeps the lock fragment up and shows the error text in its errorView.
        callback.onAuthenticationError(BiometricPrompt.ERROR_LOCKOUT, "Too many attempts")
        val lock = activity.supportFragmentManager.findFragmentByTag("lock") as LockScreenFragment
        assertEquals("Too many attempts", lock.errorView.text.toString())
        // Success on the same callback starts HomeActivity.
        callback.succeed()
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aLaunchLinkHandsOnItsWalletConnectUriOrItsPayment() {
        saveWallet(secure = true)
        // A wc: link whose key is 64 hex digits, passed URL-encoded in the uri query parameter.
        val wc = "wc:t-1@1?bridge=https://bridge.example&key=" + "0f".repeat(32)
        // Each call launches a fresh activity on an https link, unlocks it through the prompt
        // callback and returns the intent that was started.
        val started = { query: String ->
            val activity = launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/open?$query")))
            // Frames run, as on a device: the earlier start's window holds the main thread's messages (the link's) until one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            activity.promptCallback().succeed()
            shadowOf(activity).nextStartedActivity
        }
        // A uri parameter is handed on as an ACTION_VIEW intent whose data is the decoded wc:
        // link.
        val view = started("uri=" + URLEncoder.encode(wc, "utf-8"))
        assertEquals(Intent.ACTION_VIEW to wc, view.action to view.dataString)
        // A data parameter instead opens HomeActivity with its value in the deeplink_payment
        // extra.
        val home = started("data=INV-1")
        assertEquals(HomeActivity::class.java.name to "INV-1", home.component?.className to home.getStringExtra("deeplink_payment"))
    }

    @Test
    fun noEnrolledBiometricsAsksToEnroll() {
        // Without a secure keyguard or usable biometrics, launch shows a dialog asking the user to
        // enrol.
        saveWallet(secure = false)
        launch()
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text
        assertEquals(context.getString(R.string.permissions_enroll_security), message.toString())
    }

    @Test
    fun rootedWarningCanBeSilenced() {
        // test-keys in Build.TAGS is what makes launch show its rooted-device warning in these
        // tests.
        ReflectionHelpers.setStaticField(Build::class.java, "TAGS", "test-keys")
        launch()
        // Cancel silences the warning by storing is-rooted-warning-ignored as true.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.b_appbase_dialog_cancel)!!.performClick()
        assertTrue(EncryptedAccountStore(context).getBoolean("is-rooted-warning-ignored"))
        // A second launch then shows no warning dialog.
        assertNull(Robolectric.buildActivity(LaunchActivity::class.java).setup().get().let { ShadowDialog.getLatestDialog()?.takeIf { d -> d.isShowing } })
    }

    @Test
    fun onARootedDeviceWithAWalletTheLockAndPromptWaitForTheWarning() {
        ReflectionHelpers.setStaticField(Build::class.java, "TAGS", "test-keys")
        saveWallet(secure = true)
        val activity = launch()
        // While the warning is up, the lock fragment is not added yet.
        assertNull(activity.supportFragmentManager.findFragmentByTag("lock"))
        // Confirming lets launch go on; idling runs the posted steps that add the lock fragment
        // and the BiometricFragment.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.b_appbase_dialog_ok)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("lock"))
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment"))
    }

    @Test
    fun theNewPhraseIsGuardedAndAScreenshotOfItShowsTheMessage() {
        // Registers a pictures content provider under the MediaStore authority and grants image
        // read permission, so screenshot detection can query pictures.
        Robolectric.setupContentProvider(ScreenCaptureDetectorTest.Pictures::class.java, MediaStore.AUTHORITY)
        shadowOf(context as Application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val activity = launch()
        // True while the window has FLAG_SECURE, which keeps the phrase screen out of screenshots.
        val secure = { activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0 }
        // Create wallet leads to the phrase screen; frames run until its description shows.
        activity.tap(context.getString(R.string.create_wallet))
        val phrase = context.getString(R.string.write_down_phrase_description)
        awaitFrames { activity.shows(phrase) }
        assertTrue(activity.shows(phrase) && secure())
        // Picture 2 of the stand-in picture store is named like a screenshot.
        activity.contentResolver.notifyChange(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "2"), null)
        // Frames go on, as on a device (the screen read above waits for a frame to draw, and until then the main thread
        // holds the change back), while the phrase screen still comes in and recomposes.
        awaitFrames { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(context.getString(R.string.disabled_screenshot_message), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun launchFetchesLoginTokenAndReportsNoUpdate() {
        val activity = launch()
        // Sleeps so background work can reach the account server, then idles the main looper so
        // its results are applied.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(UserAccount(EncryptedAccountStore(context)).getLoginToken())
        // A null updateState means no update is reported.
        assertEquals(null, activity.launchViewModel.updateState.value)
    }

    @Test
    fun aRootedWarningLeftForAnotherAppIsStillThereOnReturnAndLeadsToTheLock() {
        ReflectionHelpers.setStaticField(Build::class.java, "TAGS", "test-keys")
        saveWallet(secure = true)
        val controller = Robolectric.buildActivity(LaunchActivity::class.java).setup()
        // Leaving for another app and returning runs pause, stop, restart, start and resume on the
        // same activity; the warning must still be showing afterwards.
        controller.pause().stop().restart().start().resume()
        val warning = ShadowDialog.getLatestDialog()
        assertTrue(warning.isShowing)
        // Confirming the returned warning still leads to the lock fragment.
        warning.findViewById<android.view.View>(R.id.b_appbase_dialog_ok)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(controller.get().supportFragmentManager.findFragmentByTag("lock"))
    }

    @Test
    fun aWalletMadeAtLaunchIsRegisteredThoughTheLaunchScreenCloses() {
        // With no wallet saved, launch shows onboarding, where create wallet generates a phrase
        // held in CreateWalletViewModel.
        val controller = Robolectric.buildActivity(LaunchActivity::class.java).setup()
        val activity = controller.get()
        activity.tap(context.getString(R.string.create_wallet))
        awaitFrames { activity.shows(context.getString(R.string.write_down_phrase_description)) }
        val launch = activity.supportFragmentManager.findFragmentByTag("compose-onboarding")!!
        // Both view models are scoped to the onboarding fragment; prepMnemonics with the generated
        // phrase completes creation, after which the activity finishes.
        val wallet = ViewModelProvider(launch)[CreateWalletViewModel::class.java]
        val phrase = wallet.uiState.value.mnemonicWords.joinToString(" ")
        runBlocking { ViewModelProvider(launch)[PelsaRexViewModel::class.java].prepMnemonics(phrase) }
        awaitMain { activity.isFinishing }
        // The system destroys a finished activity.
        controller.pause().stop().destroy()
        // The wallet's Stellar address is the key the account server is expected to register the
        // device under.
        val address = wallet.coreWallet.hdWallet!!.getAddressForCoin(CoinType.STELLAR)
        // GETs a path on the account server with the given Authorization header and returns the
        // body as text.
        val get = { path: String, key: String ->
            (URL(account.baseUrl + path).openConnection() as HttpURLConnection).apply { setRequestProperty("Authorization", key) }
                .inputStream.reader().readText()
        }
        // The token from requestJWT authorizes the lookup of the device's registration.
        val token = JsonParser.parseString(get("authentication/requestJWT", "key")).asJsonObject["data"].asJsonObject["token"].asString
        // Registration can finish after the activity is destroyed, so the test polls until the
        // address appears in the response.
        awaitMain { address in get("device/authorization/$address", token) }
        assertTrue(address in get("device/authorization/$address", token))
    }
}
