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
import app.di.AppComponent
import portfolio.CryptoWalletViewModel
import app.theme.AppTheme
import app.transact.TransactViewModel
import com.veldelia.App

/**
 * Argument key under which newInstance stores the host screen name and onCreate reads it back.
 */
private const val KEY_HOST_SCREEN = "host-screen-key"

/**
 * Every lazy view model here is built by a factory that reads appComponent, so none may be touched
 * before onAttachContext has set it.
 */
class HostScreenFragment : BiometricDialogFragment() {

    private val walletViewModelLazy by lazy {
        ViewModelProvider(
            this,
            MainViewModelFactory(CryptoWalletViewModel::class.java, this)
        ).get(CryptoWalletViewModel::class.java)
    }
    private val profileViewModel by lazy {
        ViewModelProvider(
            this,
            PortfolioViewModelFactory(PortfolioViewModel::class.java, this)
        ).get(PortfolioViewModel::class.java)
    }
    lateinit var primaryViewModel: CryptoWalletViewModel
    lateinit var secondaryViewModel: CryptoWalletViewModel
    val walletViewModel: TransactViewModel by lazy {
        ViewModelProvider(
            this,
            HistoryViewModelFactory(TransactViewModel::class.java, this)
        ).get(TransactViewModel::class.java)
    }
    lateinit var tertiaryViewModel: CryptoWalletViewModel
    private val shareViewModel by lazy {
        ViewModelProvider(
            this,
            BalanceViewModelFactory(ReceiveViewModel::class.java, this)
        ).get(ReceiveViewModel::class.java)
    }
    private val menuViewModel by lazy {
        ViewModelProvider(
            this,
            ScanViewModelFactory(ScanViewModel::class.java, this)
        ).get(ScanViewModel::class.java)
    }
    private val settingsViewModel by lazy {
        ViewModelProvider(
            this,
            SettingsViewModelFactory(SignUpViewModel::class.java, this)
        ).get(SignUpViewModel::class.java)
    }
    private val accountViewModel by lazy {
        ViewModelProvider(
            this,
            SecondaryViewModelFactory(LoginViewModel::class.java, this)
        ).get(LoginViewModel::class.java)
    }
    private val transferViewModel by lazy {
        ViewModelProvider(
            this,
            NotificationViewModelFactory(VerifyEmailViewModel::class.java, this)
        ).get(VerifyEmailViewModel::class.java)
    }
    private val cardViewModel by lazy {
        ViewModelProvider(
            this,
            WalletViewModelFactory(PersonalInformationViewModel::class.java, this)
        ).get(PersonalInformationViewModel::class.java)
    }
    private val historyViewModel by lazy {
        ViewModelProvider(
            this,
            ProvidedViewModelFactory(AddressDetailsViewModel::class.java, this)
        ).get(AddressDetailsViewModel::class.java)
    }
    var listener2: BooleanResultCallback? = null

    /**
     * These callbacks are assigned at construction, but requireContext and walletViewModel are
     * only reached when they are invoked, which must be after attach.
     */
    init {
        onSelectedAddress = { address: String ->
            createMessage(requireContext(), address).also { dialog = it }.show()
        }
        onRefresh = { walletViewModel.refresh() }
    }

    lateinit var appComponent: AppComponent

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the activity does not implement BooleanResultCallback, and permission
        // results are then dropped.
        listener2 = requireActivity() as? BooleanResultCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or key falls back to HOME.
        val hostScreen = arguments?.getString(KEY_HOST_SCREEN) ?: "HOME"
        // Fails early if the stored host screen name is not a known screen
        HostScreenName.valueOf(hostScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Pan mode is set on the activity window, so it also applies to other content in that
        // window.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    RootDashboardContent(this@HostScreenFragment)
                }
            }
        }
    }

    /**
     * Registered as a property so it happens during construction, before the fragment is created,
     * as the activity result API requires.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onResult(isGranted)
        }

    override fun onDestroyView() {
        super.onDestroyView()
        permissionLauncher.unregister()
    }

    private fun onResult(isGranted: Boolean) {
        listener2?.onResult(isGranted)
    }

    override fun initObservers(view: View) {
        // getContentIfNotHandled returns the content once, so re-observing after the view is
        // recreated does not reopen the URL. A null or blank URL is ignored.
        walletViewModel.navigationEvent.observe(viewLifecycleOwner, Observer {
            val url = it.getContentIfNotHandled()
            if (!url.isNullOrBlank()) {
                AppUtils.openUrl(this, url)
            }
        })
        shareViewModel.shareImageEvent.observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let { uri ->
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "image/*"
                    putExtra(Intent.EXTRA_STREAM, uri)
                }
                startActivity(Intent.createChooser(shareIntent, "Share with"))
            }
        })
    }

    override fun onAttachContext(context: Context) {
        // Must run before any lazy view model is read, because every factory takes appComponent
        // from this fragment.
        val app = context.applicationContext as App
        appComponent = app.appComponent
        appComponent.inject(this)
    }

    override fun initViews() {
    }

    override fun initData() {
        walletViewModel.messageEvent.observe(viewLifecycleOwner, Observer { event ->
            event.getContentIfNotHandled()?.let { onSelectedAddress(it) }
        })
        walletViewModel.state.observe(viewLifecycleOwner, Observer { state ->
            val info = state.getContentIfNotHandled()
            // promptInfo is cleared when the event was already handled, and authentication starts
            // only for a fresh prompt.
            promptInfo = info
            if (info != null) {
                authenticate()
            }
        })
        walletViewModel.events.observe(viewLifecycleOwner, Observer { event ->
            pendingIntent = event.getContentIfNotHandled()
            authenticate()
        })
    }

    companion object {
        /**
         * The screen name is written before putAll, so an args bundle holding KEY_HOST_SCREEN
         * overrides hostScreen.
         */
        fun newInstance(hostScreen: HostScreenName, args: Bundle? = null): HostScreenFragment {
            val bn = Bundle().apply {
                putString(KEY_HOST_SCREEN, hostScreen.name)
                if (args != null) putAll(args)
            }
            return HostScreenFragment().also { it.arguments = bn }
        }
    }
}
