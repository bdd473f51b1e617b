/*
 * Shows the settings screen as a biometric-guarded dialog fragment drawn entirely in Compose by
 * HostScreenContent, which gets this fragment, its ComposeView and a screenshot detector. Three
 * view models come from their own factories, each reading the injected appComponent, so
 * onAttachContext must run before any of them is used. Menu actions swap onSuccessCallback to
 * choose what a passed authentication does, and setupAuth turns view-model events into prompts. A
 * successful import event resets the screen flags and shows the success screen.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.base.BiometricDialogFragment
import app.base.BooleanResultCallback
import app.base.ViewEvent
import app.capture.ScreenCaptureDetector
import app.compose.util.MiscHelpers
import app.createwallet.CreateWalletViewModel
import app.di.AppComponent
import app.settings.SettingsViewModel
import app.settings.clearUserData
import app.theme.MyApplicationTheme as AppTheme
import delegating.DelegatingCallback
import app.pelsarex.PelsaRexViewModel
import com.veldelia.App
import com.veldelia.R
import com.veldelia.launch.LaunchActivity
import kotlinx.coroutines.launch

class ComposeSettingsFragment : BiometricDialogFragment() {
    /**
     * By default an authentication error is shown as a message dialog, which uses requireContext
     * and so needs the fragment attached when it fires; success does nothing until an action sets
     * its own callback.
     */
    init {
        onErrorCallback = { message ->
            dialog = MiscHelpers.createMessage(requireContext(), message)
            dialog?.show()
        }
        onSuccessCallback = {}
    }

    val settingsViewModel: SettingsViewModel by lazy { ViewModelProvider(this, SettingsViewModelFactory(SettingsViewModel::class.java, this)).get(SettingsViewModel::class.java) }
    val createWalletViewModel: CreateWalletViewModel by lazy { ViewModelProvider(this, CreateWalletViewModelFactory(CreateWalletViewModel::class.java, this)).get(CreateWalletViewModel::class.java) }
    val pelsaRexViewModel: PelsaRexViewModel by lazy { ViewModelProvider(this, PelsaRexViewModelFactory(PelsaRexViewModel::class.java, this)).get(PelsaRexViewModel::class.java) }
    /**
     * Stays null if the host activity does not implement BooleanResultCallback; showProgress and
     * dismissProgress then do nothing.
     */
    var callbacks: BooleanResultCallback? = null
    /**
     * Registered as a field initializer so it exists before the fragment is created, as the result
     * API requires; a grant opens the WalletConnect scanner.
     */
    val cameraPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { DelegatingCallback(this, 1).a(it) }
    lateinit var appComponent: AppComponent

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        callbacks = requireActivity() as? BooleanResultCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The mode is set on the activity's window, so panning applies to the whole activity, not
        // only to this fragment.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?,
    ): android.view.View? {
        // A new detector is made for every created view; the listener set here shows a long toast
        // for each reported screenshot.
        val screenCaptureDetector = ScreenCaptureDetector(requireActivity(), lifecycleScope).apply {
            onScreenshot = app.capture.ScreenshotListener {
                Toast.makeText(this@ComposeSettingsFragment.context, R.string.disabled_screenshot_message, Toast.LENGTH_LONG).show()
            }
        }
        val composeView = androidx.compose.ui.platform.ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    HostScreenContent(this@ComposeSettingsFragment, this, screenCaptureDetector)
                }
            }
        }
        return composeView
    }

    override fun initViews() {
        // Collection runs only while the fragment is at least STARTED; repeatOnLifecycle cancels
        // it on stop and starts a new collection on the next start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeImportState()
            }
        }
    }

    override fun onAttachContext(context: android.content.Context) {
        val app = context.applicationContext as App
        appComponent = app.appComponent
        appComponent.injectSettingsFragment(this)
    }

    override fun setupAuth() {
        settingsViewModel.securityStateEvent.observe(viewLifecycleOwner) {
            handleSecurityState(it)
        }

        // A prompt info arriving here starts the biometric authentication.
        settingsViewModel.promptEvent.observe(viewLifecycleOwner) { authResult ->
            promptInfo = authResult.getContentIfNotHandled()
            // When getContentIfNotHandled returns null, promptInfo stays null and no prompt is
            // started.
            if (promptInfo != null) {
                authenticate()
            }
        }

        settingsViewModel.intentEvent.observe(viewLifecycleOwner) { intent ->
            // An event already handled (redelivered to a recreated view) starts nothing again.
            if (intent.handled) return@observe
            pendingIntent = intent.getContentIfNotHandled()
            authenticate()
        }
    }

    /**
     * Only SuccessEvent is acted on: it hides the import and forgot-wallet mnemonic screens and
     * the import dialog, shows the success screen, then logs completion; every other event is
     * ignored.
     */
    private suspend fun observeImportState() {
        pelsaRexViewModel.events.collect { viewEvent ->
            when (viewEvent) {
                is ViewEvent.SuccessEvent -> {
                    resetSettingsFlags()
                    settingsViewModel.setShowSuccessScreen(true)
                    settingsViewModel.logEvent("SETTINGS_IMPORT_REPLACE_COMPLETED")
                }

                else -> {}
            }
        }
    }

    fun resetSettingsFlags() {
        settingsViewModel.setShowImportMnemonicScreen(false)
        settingsViewModel.setShowForgotWalletMnemonicScreen(false)
        settingsViewModel.setShowImportDialog(false)
    }

    /**
     * True and false reach the activity's callback as a show or hide signal; what is shown is up
     * to the activity.
     */
    fun showProgress() {
        callbacks?.onResult(true)
    }

    fun dismissProgress() {
        callbacks?.onResult(false)
    }

    /**
     * Logs the disconnect, wipes both stored accounts' preferences with synchronous commits,
     * starts clearing user data on the IO dispatcher in the view model's scope, and relaunches the
     * app without waiting for that clearing.
     */
    fun disconnectWallet() {
        settingsViewModel.run {
            analytics.logEvent("SETTINGS_DISCONNECT_WALLET_COMPLETED", null)
            userAccount.preferences.edit().clear().commit()
            val storage = devUserAccount
            // The second store is only cleared once the first one was cleared successfully.
            if (storage.preferences.edit().clear().commit()) {
                storage.accountStore.preferences.edit().clear().commit()
            }
            viewModelScope.launch(dispatchers.io()) { clearUserData() }
            val context = requireContext()
            val intent = Intent(context, LaunchActivity::class.java)
            // NEW_TASK with CLEAR_TASK finishes the current task's activities and makes
            // LaunchActivity the root of a new one, so back navigation cannot return to these
            // settings.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }
    }
}

// Other files name the settings tab SettingsFragment.
typealias SettingsFragment = ComposeSettingsFragment
