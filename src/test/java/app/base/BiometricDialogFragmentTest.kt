/*
 * Robolectric tests for the biometric guard. A BiometricDialogFragment hosted in the recording
 * activity must run its success callback after a credential confirmation returns RESULT_OK, and
 * must show an enrol dialog leading to security settings when no lock is available. Its view model
 * must publish a prompt only while the shadow biometric manager says the device can authenticate.
 */
package app.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import app.analytics.AppsFlyerTracker
import app.biometric.AuthAvailabilityChecker
import app.biometric.BiometricStatus
import dispatchers.DefaultDispatcherProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog

class GuardedFragment : BiometricDialogFragment() {
    var successes = 0
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = FrameLayout(inflater.context)
    override fun initViews() {}
    /**
     * Counting successes lets the tests see whether authenticate ever reached the guarded action.
     */
    override fun setupAuth() { onSuccessCallback = { successes++ } }
}

class GuardViewModel(checker: AuthAvailabilityChecker, analytics: AppsFlyerTracker) :
    BiometricViewModel(checker, analytics, DefaultDispatcherProvider())

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BiometricDialogFragmentTest {

    /**
     * Attaches a fresh GuardedFragment to a fully set-up RecordingActivity with commitNow, so the
     * fragment is attached before the test uses it.
     */
    private fun hostFragment(): Pair<RecordingActivity, GuardedFragment> {
        val activity = Robolectric.buildActivity(RecordingActivity::class.java).setup().get()
        val fragment = GuardedFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    @Test
    fun confirmedCredentialRunsTheGuardedAction() {
        val (activity, fragment) = hostFragment()
        // Setting pendingIntent directly makes authenticate launch this credential-confirmation
        // intent for a result.
        fragment.pendingIntent = Intent("android.app.action.CONFIRM_DEVICE_CREDENTIAL")
        fragment.authenticate()

        val started = shadowOf(activity).nextStartedActivityForResult
        // Feeding RESULT_OK back for the started intent must run onSuccessCallback once and clear
        // pendingIntent.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertEquals(1, fragment.successes)
        assertNull(fragment.pendingIntent)
    }

    @Test
    fun withoutAnyLockTheEnrollDialogOpensSecuritySettings() {
        val (activity, fragment) = hostFragment()
        // Unavailable stands for a device with no usable lock, so authenticate shows the enrol
        // dialog instead of a prompt.
        fragment.handleSecurityState(BiometricStatus.Unavailable)
        fragment.authenticate()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The guarded action must not have run; the dialog's button only opens security settings.
        assertEquals(0, fragment.successes)
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun viewModelPublishesAPromptOnlyWhenTheDeviceCanAuthenticate() {
        val context: Context = Robolectric.buildActivity(RecordingActivity::class.java).setup().get()
        val viewModel = GuardViewModel(AuthAvailabilityChecker(context), AppsFlyerTracker(context))
        // The shadow of the platform BiometricManager controls what the checker sees as the
        // device's capability.
        val biometricManager = Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java))

        biometricManager.setCanAuthenticate(true)
        viewModel.checkBiometricState(context)
        // getContentIfNotHandled hands the event's content out once; here it is the first prompt,
        // whose title is checked.
        assertEquals("Confirm your identity", viewModel.promptEvent.value!!.getContentIfNotHandled()!!.title)

        biometricManager.setCanAuthenticate(false)
        viewModel.checkBiometricState(context)
        // When authentication is impossible, the view model reports Unavailable on
        // securityStateEvent.
        assertEquals(BiometricStatus.Unavailable, viewModel.securityStateEvent.value)
        assertTrue(viewModel.promptEvent.value!!.getContentIfNotHandled() == null)
    }
}
