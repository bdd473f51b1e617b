/*
 * Hosts the dashboard as a Compose view inside a BiometricDialogFragment and owns the view models
 * the dashboard reads. Most view models are created lazily through ViewModelProvider with a
 * per-type factory that receives this fragment, so each is scoped to the fragment and built on
 * first use. The lateinit wallet view models are read by the success callback and must be assigned
 * before it runs. bindViews and setupAuth observe one-shot LiveData events from the transaction
 * and receive view models with the view lifecycle owner. They turn those events into opened links,
 * share choosers or biometric prompts.
 */
package app.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.BiometricDialogFragment
import app.base.BooleanResultCallback
import app.addressdetails.AddressDetailsViewModel
import app.compose.util.MiscHelpers.createMessage
import app.di.AppComponent
import app.home.personalinfo.PersonalInformationViewModel
import app.login.LoginViewModel
import app.login.SignUpViewModel
import app.receive.ReceiveViewModel
import app.scan.model.ScanViewModel
import app.verifyemail.VerifyEmailViewModel
import app.wallet.AppUtils
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.transact.SubmitCoroutine
import app.solvatro.screens.WalletRefreshAction
import portfolio.CryptoWalletViewModel
import app.theme.AppTheme
import app.transact.TransactViewModel
import com.veldelia.App

/**
 * Argument key for the host screen name; newInstance writes it and onCreate reads it.
 */
private const val KEY_HOST_SCREEN = "host-screen-key"

class HostScreenFragment : BiometricDialogFragment() {

    /**
     * Lazy, so the provider and factory run on first access; after that ViewModelProvider returns
     * the same instance for this fragment, also across configuration changes.
     */
    val cryptoETHViewModel by lazy {
        ViewModelProvider(
            this,
            CryptoWalletViewModelFactory(CryptoWalletViewModel::class.java, this)
        ).get(CryptoWalletViewModel::class.java)
    }
    val portfolioViewModel by lazy {
        ViewModelProvider(
            this,
            PortfolioViewModelFactory(PortfolioViewModel::class.java, this)
        ).get(PortfolioViewModel::class.java)
    }
    /**
     * Read by the success callback, so these must be assigned before a send succeeds, or access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var cryptoBTCViewModel: CryptoWalletViewModel
    lateinit var cryptoUSDCViewModel: CryptoWalletViewModel
    val transactViewModel: TransactViewModel by lazy {
        ViewModelProvider(
            this,
            TransactViewModelFactory(TransactViewModel::class.java, this)
        ).get(TransactViewModel::class.java)
    }
    lateinit var cryptoUSDTViewModel: CryptoWalletViewModel
    val receiveVM by lazy {
        ViewModelProvider(
            this,
            ReceiveViewModelFactory(ReceiveViewModel::class.java, this)
        ).get(ReceiveViewModel::class.java)
    }
    val scanVM by lazy {
        ViewModelProvider(
            this,
            ScanViewModelFactory(ScanViewModel::class.java, this)
        ).get(ScanViewModel::class.java)
    }
    val signUpViewModel by lazy {
        ViewModelProvider(
            this,
            SignUpViewModelFactory(SignUpViewModel::class.java, this)
        ).get(SignUpViewModel::class.java)
    }
    val loginVM by lazy {
        ViewModelProvider(
            this,
            LoginViewModelFactory(LoginViewModel::class.java, this)
        ).get(LoginViewModel::class.java)
    }
    val verifyEmailVM by lazy {
        ViewModelProvider(
            this,
            VerifyEmailViewModelFactory(VerifyEmailViewModel::class.java, this)
        ).get(VerifyEmailViewModel::class.java)
    }
    val personalInformationVM by lazy {
        ViewModelProvider(
            this,
            PersonalInformationViewModelFactory(PersonalInformationViewModel::class.java, this)
        ).get(PersonalInformationViewModel::class.java)
    }
    val addressDetailsVM by lazy {
        ViewModelProvider(
            this,
            AddressDetailsViewModelFactory(AddressDetailsViewModel::class.java, this)
        ).get(AddressDetailsViewModel::class.java)
    }
    /**
     * Set in onAttach only when the activity implements BooleanResultCallback; otherwise it stays
     * null and permission results are dropped.
     */
    var callbacks: BooleanResultCallback? = null

    /**
     * These callbacks are assigned at construction, but requireContext and transactViewModel are
     * only reached when they are invoked, which must be after attach.
     */
    init {
        // The address parameter is used as the message text, and the shown dialog is stored in
        // dialog.
        onErrorCallback = { address: String ->
            createMessage(requireContext(), address).also { dialog = it }.show()
        }
        // After the send, every wallet reloads as a pull to refresh does, so the coin's history shows it.
        onSuccessCallback = { transactViewModel.run { viewModelScope.launch(ioContext()) { SubmitCoroutine(this@run).invokeSuspend()
            // The refresh is invoked only after invokeSuspend returns, inside the same coroutine
            // on ioContext().
            WalletRefreshAction(cryptoUSDCViewModel, cryptoUSDTViewModel, cryptoETHViewModel, cryptoBTCViewModel, portfolioViewModel, this@run)() } } }
    }

    lateinit var appComponent: AppComponent

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves callbacks null instead of throwing when the activity does not
        // implement the interface.
        callbacks = requireActivity() as? BooleanResultCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, or no value under the key, the name falls back to HOME.
        val hostScreen = arguments?.getString(KEY_HOST_SCREEN) ?: "HOME"
        // Fails early if the stored host screen name is not a known screen
        HostScreenName.valueOf(hostScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens, so the
        // Compose layout keeps its size.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // The view is built in code with no XML layout; its content is the dashboard wrapped in
        // the app theme.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    RootDashboardContent(this@HostScreenFragment)
                }
            }
        }
    }

    /**
     * Registered during property initialization, which happens at construction, because
     * registerForActivityResult must be called before the fragment is created.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onResult(isGranted)
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the launcher's registration with the activity result registry when the view is
        // destroyed.
        permissionLauncher.unregister()
    }

    private fun onResult(isGranted: Boolean) {
        // Forwards the permission result to the activity; this does nothing when callbacks is
        // null.
        callbacks?.onResult(isGranted)
    }

    override fun bindViews(view: View) {
        transactViewModel.navigationEvent.observe(viewLifecycleOwner, Observer {
            val url = it.getContentIfNotHandled()
            // A null, empty or blank URL opens nothing.
            if (!url.isNullOrBlank()) {
                AppUtils.openUrl(this, url)
            }
        })
        receiveVM.shareUri.observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let { uri ->
                val shareIntent = Intent().apply {
                    // An ACTION_SEND intent with the URI in EXTRA_STREAM and a wildcard image MIME
                    // type lets any app that accepts images receive it.
                    action = Intent.ACTION_SEND
                    type = "image/*"
                    putExtra(Intent.EXTRA_STREAM, uri)
                }
                // createChooser shows the picker titled "Share with" each time, even when the user
                // has a default app.
                startActivity(Intent.createChooser(shareIntent, "Share with"))
            }
        })
    }

    override fun onAttachContext(context: Context) {
        // Throws ClassCastException if the application object is not an App.
        val app = context.applicationContext as App
        appComponent = app.appComponent
        // Injects this fragment's dependencies from the application-wide component.
        appComponent.injectHostScreenFragment(this)
    }

    override fun initViews() {
    }

    override fun setupAuth() {
        transactViewModel.promptEvent.observe(viewLifecycleOwner, Observer { state ->
            val info = state.getContentIfNotHandled()
            // Assigned even when info is null, so an earlier prompt is cleared before the check.
            promptInfo = info
            // Authentication starts only when a new prompt is present.
            if (info != null) {
                authenticate()
            }
        })
        transactViewModel.intentEvent.observe(viewLifecycleOwner, Observer { event ->
            // An event already handled (redelivered to a recreated view) starts nothing again.
            if (event.handled) return@Observer
            // Assigned before authenticate() is called, so it is already set when authentication
            // starts.
            pendingIntent = event.getContentIfNotHandled()
            authenticate()
        })
    }

    companion object {
        /**
         * Stores the enum name under KEY_HOST_SCREEN, then copies args over it; an args entry with
         * that same key replaces the screen name.
         */
        fun newInstance(hostScreen: HostScreenName, args: Bundle? = null): HostScreenFragment {
            val bn = Bundle().apply {
                putString(KEY_HOST_SCREEN, hostScreen.name)
                if (args != null) putAll(args)
            }
            // Passing the bundle as fragment arguments lets the framework restore it when it
            // recreates the fragment.
            return HostScreenFragment().also { it.arguments = bn }
        }
    }
}
