/*
 * Runs the app's start screen. It injects its dependencies, may warn about a rooted device, then
 * builds the biometric prompt and routes to either the lock screen or onboarding. Users with a
 * validated mnemonic get a lock fragment whose unlock request calls onUnlock, which starts the
 * prompt. A successful authentication marks the user authorized, stores the sync time, then opens
 * the deep link target or HomeActivity and finishes. observeData uses the stored sync time and
 * biometric availability to decide whether to ask for authentication again, and setupBiometricAuth
 * must run before that check or onUnlock, since both use the built prompt.
 */
package com.veldelia.launch

import app.account.AccountStoreProvider
import alerts.buildAlertDialog
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.callbacks.CallbackDispatcher
import android.os.Bundle
import android.os.PowerManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.compose.ui.platform.FragmentTransactions
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import applock.LockCallback
import applock.LockScreenFragment
import base.ActivityDialogListener
import app.base.BaseActivity
import base.recordEvent
import base.sendEvent
import app.biometric.BiometricStatus
import com.veldelia.App
import com.veldelia.R
import com.veldelia.v3.home.HomeActivity
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import app.di.AppComponent
import app.ui.CustomDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.launch.LaunchVM
import launch2.ComposeLaunchFragment
import launch2.LaunchActivityObserver
import launch2.LaunchViewModelFactory
import launch2.LaunchActivityViewModel
import logging.AppLog
import security.RootDetector
import session.SessionHelper
import java.net.URLDecoder
import java.util.concurrent.Executor
import javax.inject.Inject

class LaunchActivity : BaseActivity<LaunchActivityViewModel>(), LockCallback {

    lateinit var appComponent: AppComponent

    @Inject
    lateinit var sessionHelper: SessionHelper

    private var rootedDialog: Dialog? = null

    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    private var lockAppFragment: LockScreenFragment? = null
    /**
     * Forwarded as an extra to the home or deep link intent, and as the onboarding fragment
     * argument "deep-link-date-key".
     */
    @JvmField
    var deepLinkPayment: String? = null
    /**
     * Set when the lock prompt is started and cleared only on a successful authentication, so
     * repeated observeData calls do not stack prompts while one is open.
     */
    private var authPending = false

    /**
     * Created on first use with no locking.
     */
    private val powerManager by lazy(LazyThreadSafetyMode.NONE) { getSystemService(Context.POWER_SERVICE) as PowerManager }

    /**
     * Built once through LaunchViewModelFactory and kept by the ViewModelProvider for this
     * activity.
     */
    val launchViewModel by lazy {
        ViewModelProvider(this, LaunchViewModelFactory(LaunchVM::class.java, this)).get(
            LaunchVM::class.java)
    }

    override fun getViewModelClass() = LaunchActivityViewModel::class.java

    override fun getLayoutId(): Int = R.layout.launch_activity

    override fun initData(extras: Bundle?) {
        this.appComponent = (applicationContext as App).appComponent.apply { injectLaunchActivity(this@LaunchActivity) }

        // Cancel stores the ignored flag, so later launches skip the warning. OK only continues,
        // so the warning comes back next launch. Both buttons set up the prompt and then call
        // observeData.
        if (RootDetector.isRooted() && !launchViewModel.userAccount.accountStore.getBoolean("is-rooted-warning-ignored", false)) {
            rootedDialog = CustomDialog(this,
                    title = getString(R.string.rooted_dialog_title),
                    message = getString(R.string.rooted_dialog_message),
                    cancelListener = {
                        rootedDialog?.dismiss()
                        launchViewModel.userAccount.accountStore.putBoolean("is-rooted-warning-ignored", true)
                        setupBiometricAuth(extras)
                        observeData()
                    },
                    cancelText = getString(R.string.rooted_dialog_dismiss),
                    cancelVisible = true,
                    okText = getString(R.string.continue_word),
                    okListener = { rootedDialog?.dismiss(); setupBiometricAuth(extras); observeData() }
            ).apply { show() }
        } else {
            // Without the warning, setup runs at once.
            setupBiometricAuth(extras)
        }
    }

    override fun initLayout() {}

    override fun observeData() {
        launchViewModel.run {
            viewModelScope.launch(Dispatchers.IO) {
                checkForUpdates()
            }

            // Only users with a validated mnemonic are checked for the lock here, once the rooted
            // warning is answered: a tap on it sets up the prompt and checks again.
            if (hasValidatedMnemonic() && ::biometricPrompt.isInitialized) {
                // Read before the expiry check because an Unavailable state forces the enroll
                // dialog even when authentication has not expired.
                val bioState = securityManager.checkAvailability()
                val store = userAccount.accountStore
                val lastSyncTime = store.getLastSyncTime()
                // Authentication is needed when the last sync is too old or the user never authorized
                val authExpired = if (lastSyncTime == 0L || lastSyncTime > (System.currentTimeMillis() - store.getSyncIntervalMillis())) {
                    // The preference is read while holding the store's monitor, so it waits for
                    // any other block synchronized on the same store.
                    !synchronized(store) {
                        store.preferences.getBoolean("main_has_user_ever_authorized", false)
                    }
                } else {
                    true
                }
                // Prompts are shown only while the screen is interactive and no authentication is
                // already pending.
                if ((authExpired || bioState == BiometricStatus.Unavailable) &&
                        powerManager.isInteractive &&
                        !authPending
                ) {
                    // Without enrolled or usable credentials the prompt cannot succeed, so a
                    // non-cancelable dialog asks the user to enroll instead.
                    if (bioState == BiometricStatus.NoneEnrolled || bioState == BiometricStatus.Unavailable) {
                        this@LaunchActivity.buildAlertDialog(
                                message = getString(R.string.permissions_enroll_security),
                                positiveButtonText = getString(R.string.permissions_enroll_ok),
                                onPositiveClick = ActivityDialogListener(this@LaunchActivity, 1),
                                cancelable = false
                        ).show()
                    } else {
                        // The lock fragment is added first, then the flag is set and the prompt
                        // starts. onUnlock skips the prompt when the network is unavailable, but
                        // the flag stays set.
                        showLockScreen()
                        authPending = true
                        onUnlock()
                    }
                }
            }
        }

        launchViewModel.run {
            viewModelScope.launch(Dispatchers.IO) {
                // Runs whether or not the user has a validated mnemonic.
                fetchLoginToken()
            }
        }
    }

    override fun onStopped(finishing: Boolean) {
        // A warning left for another app stays up for the user's return, as its buttons set up the
        // start; it is closed only when the activity goes away (a new configuration shows it again).
        if (!finishing && !isFinishing) return
        rootedDialog?.apply {
            if (isShowing) {
                dismiss()
            }
            // Dismissing and dropping the reference keeps a stopped activity from holding a
            // showing window as it goes away.
            this@LaunchActivity.rootedDialog = null
        }
    }

    override fun preInit() {
        installSplashScreen()
    }

    /**
     * The link is URL-decoded before parsing, so "%3A" becomes ":" and "+" becomes a space.
     * Without data a null intent is passed on, and results go to CallbackDispatcher.
     */
    private fun handleDeepLink(intent: Intent) {
        var nextAction: Intent? = null
        val data = intent.data
        if (data != null) {
            val link = data.toString()
            val uri = Uri.parse(URLDecoder.decode(link, "utf-8"))
            nextAction = Intent(intent.action, uri)
        }
        FirebaseDynamicLinks.getInstance().getDynamicLink(nextAction).addOnFailureListener { AppLog.log("getDynamicLink: ${it.message}") }
                .addOnSuccessListener(CallbackDispatcher(this, 8))
    }

    private fun createBiometricPromptInfo() {
        // DEVICE_CREDENTIAL is allowed, so the builder gets no negative button. The prompt info is
        // rebuilt after each error.
        promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.confirm_your_identity))
                .setAllowedAuthenticators(BIOMETRIC_WEAK or BIOMETRIC_STRONG or DEVICE_CREDENTIAL)
                .build()
    }

    private fun setupBiometricAuth(extras: Bundle?) {
        // The observer runs on the activity's lifecycle scope, so it stops when the activity is
        // destroyed.
        lifecycleScope.launch {
            LaunchActivityObserver(this@LaunchActivity).observe()
        }
        createBiometricPromptInfo()
        val executor: Executor = ContextCompat.getMainExecutor(this)
        // The main executor delivers the callbacks on the main thread, where they touch fragments
        // and start activities.
        biometricPrompt = BiometricPrompt(this@LaunchActivity, executor,
                object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                        // The fragment tagged "lock" is the LockScreenFragment added by
                        // showLockScreen, so the cast holds for that tag. After an error its icon
                        // goes back to the fingerprint.
                        supportFragmentManager.findFragmentByTag("lock")?.let { frag ->
                            (frag as LockScreenFragment).lockView.setImageResource(R.drawable.ic_fingerprint)
                        }
                        when (errorCode) {
                            // These codes are shown to the user on the lock screen. Any other code
                            // is passed to handleError as a Throwable.
                            BiometricPrompt.ERROR_TIMEOUT,
                            BiometricPrompt.ERROR_LOCKOUT,
                            BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL,
                            BiometricPrompt.ERROR_LOCKOUT_PERMANENT,
                            BiometricPrompt.ERROR_USER_CANCELED -> {
                                supportFragmentManager.findFragmentByTag("lock")?.let { frag ->
                                    (frag as LockScreenFragment).showError(errString.toString())
                                }
                            }
                            else -> {
                                handleError(Throwable("BiometricPrompt $errorCode $errString"))
                            }
                        }
                        createBiometricPromptInfo()
                    }

                    override fun onAuthenticationSucceeded(
                            result: BiometricPrompt.AuthenticationResult) {
                        // The authorized flag, together with the sync time saved below, makes the
                        // next expiry check in observeData pass until the interval runs out.
                        AccountStoreProvider.getInstance(this@LaunchActivity).setUserAuthorized(true)

                        supportFragmentManager.findFragmentByTag("lock")?.let { frag ->
                            (frag as LockScreenFragment).lockView.setImageResource(R.drawable.ic_icon_success_locked)
                        }
                        authPending = false
                        launchViewModel.userRepository.userAccount.accountStore.saveLastSyncTime(System.currentTimeMillis())

                        val payment = deepLinkPayment
                        // A deep link URI held by the view model wins over the default
                        // HomeActivity target. Both intents carry the same extras.
                        startActivity((launchViewModel.deepLinkUri?.let { Intent(Intent.ACTION_VIEW, it) }
                                ?: Intent(this@LaunchActivity, HomeActivity::class.java))
                                .putExtra("deeplink_payment", payment)
                                .putExtra("is_wallet_created", false))
                        // The launch screen closes once the next screen is started.
                        finish()
                    }
                })

        intent?.let { handleDeepLink(it) }

        routeToStartScreen()
    }

    /**
     * Also called from onNewIntent, so a new intent sends the user through the same routing again.
     */
    private fun routeToStartScreen() {
        if (launchViewModel.hasValidatedMnemonic()) {
            showLockScreen()
        } else {
            launchViewModel.apply {
                // Onboarding users get the first-open event both sent and recorded before the
                // onboarding fragment is shown.
                sendEvent("ONBOARD_FIRST_OPEN")
                recordEvent("ONBOARD_FIRST_OPEN")
            }
            val bundle = Bundle()
            bundle.putString("deep-link-date-key", deepLinkPayment)
            val fragment = ComposeLaunchFragment()
            fragment.arguments = bundle
            // The onboarding fragment goes into the launch container with its own tag, apart from
            // the "lock" tag.
            FragmentTransactions.r(this, fragment, R.id.cl_app_a_launch_container, "compose-onboarding")
        }
    }

    private fun showLockScreen() {
        // One fragment instance is kept and reused. Its pendingUnlockCallback points back here, so
        // an unlock request reaches onUnlock.
        if (lockAppFragment == null) {
            lockAppFragment = LockScreenFragment().apply {
                pendingUnlockCallback = this@LaunchActivity
            }
        }

        // Both routeToStartScreen and observeData can call this, and the isAdded check keeps the
        // same fragment from being added twice.
        if (!lockAppFragment!!.isAdded) {
            FragmentTransactions.r(this@LaunchActivity, lockAppFragment!!, R.id.cl_app_a_launch_container, "lock")
        }
    }

    override fun onUnlock() {
        // biometricPrompt is lateinit, so this must only run after setupBiometricAuth. Otherwise
        // the access throws.
        if (!isNetworkUnavailable(this)) {
            biometricPrompt.authenticate(promptInfo)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a failed or cancelled result for the update request code is logged. Other results
        // pass through untouched.
        if (requestCode == REQUEST_CODE_ACTIVITY_UPDATE_ERROR && resultCode != Activity.RESULT_OK) {
            AppLog.log("onActivityResult: App update failed")
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        routeToStartScreen()
        // Routing runs before the new link is handled.
        intent?.let {
            handleDeepLink(it)
        }
    }

    /**
     * The update manager is created on first access.
     */
    val appUpdateManager by lazy { AppUpdateManagerFactory.create(this) }

    companion object {
        /**
         * The request code that onActivityResult compares against to detect a failed update.
         */
        const val REQUEST_CODE_ACTIVITY_UPDATE_ERROR = 4096
    }

}
