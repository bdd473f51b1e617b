/*
 * Runs the home screen, which has a host screen in the main container, a scan-based bottom bar in
 * its own container and a banner view. The launch intent and later intents go through
 * handleDeepLink, which passes wc URIs to a coroutine in the WalletConnect view model. Lock
 * callbacks set bottomNavHidden and then call onResult, which shows or hides the bar fragment it
 * finds by tag. While the flag is set, requests to show the bar are dropped until biometric
 * success. Selecting a nav item switches the main container between the host screen, settings and
 * market.
 */
package com.veldelia.v3.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.compose.ui.platform.q
import androidx.compose.ui.platform.r
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.core.BottomNavController
import app.core.NavigationListener
import app.home.DelayedMessageTask
import app.home.HelpViewModel
import app.home.HomeStateObserver
import app.home.WalletConnectViewModelFactory
import app.home.HostScreenFragment
import app.home.HostScreenName
import app.home.SettingsFragment
import app.lock.BaseLockActivity
import app.market.MarketFragment
import app.scan.ui.ScanFragment
import app.wallet.NavItem
import app.walletconnect.ConnectCoroutine
import app.walletconnect.WalletConnectViewModel
import applock.LockCallback
import anchor.ConstraintAnchorProvider
import com.veldelia.l.appbase.views.LeftOfConstraint
import com.veldelia.App
import com.veldelia.R
import com.veldelia.l.appbase.views.BannerView
import app.layout.container.ConstraintContainer
import app.di.AppComponent
import kotlinx.coroutines.launch
import layout.constraint.ConstraintMeasureState
import layout.dimension.MeasuredView
import logging.AppLogger
import app.style.ViewStyleBuilder
import ui.style.extensions.setTextSize
import ui.style.extensions.setTextStyle
import ui.text.TextStyleApplier
import util.setVisible

class HomeActivity : BaseLockActivity<HelpViewModel>(), NavigationListener, BottomNavController, LockCallback {

    override val fragmentContainerId: Int
        get() = R.id.fragment_root

    override fun getViewModelClass(): Class<HelpViewModel> =
        HelpViewModel::class.java

    private val bottomNavRootId: Int = R.id.bottom_nav_root
    private lateinit var bottomNavRoot: FrameLayout
    var bannerView: BannerView? = null
    lateinit var appComponent: AppComponent
    /**
     * True from onLockStarted until onBiometricSuccess. While it is set, onResult(true) returns
     * early, so only the biometric callback can bring the bar back.
     */
    private var bottomNavHidden: Boolean = false
    /**
     * Lazy, so the factory, which is given this activity, is built on first use. ViewModelProvider
     * returns the same instance from this activity's store on later lookups.
     */
    val walletConnectViewModel: WalletConnectViewModel by lazy {
        ViewModelProvider(
            this,
            WalletConnectViewModelFactory(WalletConnectViewModel::class.java, this)
        )
            .get(WalletConnectViewModel::class.java)
    }
    /**
     * Created with the activity. updateNavState uses this instance directly, while onResult looks
     * the bar up by tag.
     */
    private val bottomNavFragment = ScanFragment()
    /**
     * Set by showComposeHostFragment, which initLayout calls. onPositionSelected depends on
     * initLayout having run.
     */
    private lateinit var composeHostFragment: HostScreenFragment

    override fun initLayout() {
        bottomNavRoot = findViewById<FrameLayout>(R.id.bottom_nav_root)!!
        bannerView = findViewById(R.id.banner)
        showComposeHostFragment()
        // The tag given here is the one onResult searches for. If the two differ, every toggle
        // only logs and returns.
        r(
            bottomNavFragment,
            bottomNavRootId, ScanFragment::class.java.simpleName
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.home_activity
    }

    override fun initData(savedInstanceState: Bundle?) {
        appComponent = (application as App).appComponent
        // Injection happens before super.initData, so the injected members are already set when
        // the base class's initData runs.
        appComponent.injectHomeActivity(this)

        super.initData(savedInstanceState)

        // Only the launch intent is handled here. Intents that arrive later come through
        // onNewIntent.
        handleDeepLink(intent)
        walletConnectViewModel.stateLiveData.observe(this, HomeStateObserver(this, 1))
    }

    override fun observeData() {
        // Outside the recent-unlock window the lock may be shown now. Inside it, only a relock is
        // scheduled.
        if (!isRecentlyUnlocked()) {
            lockIfNeeded()
        } else {
            scheduleRelock()
        }

        // A freshly created wallet asks for the lock even when the app was recently unlocked, so
        // this can run after scheduleRelock.
        if (intent.getBooleanExtra("is_wallet_created", false)) {
            walletConnectViewModel.logEvent("ONBOARD_BIOMETRIC_PERMISSION")
            lockIfNeeded()
        }
    }

    override fun onBiometricSuccess() {
        // Cleared before onResult(true), which would otherwise return early and leave the bar
        // hidden.
        bottomNavHidden = false
        onResult(true)
    }

    override fun onLockStarted() {
        // Set first, so any onResult(true) call is ignored until biometric success.
        bottomNavHidden = true
        onResult(false)
    }

    fun handleDeepLink(intent: Intent?) {
        // A null intent or an intent without data stops here. Blank data is ignored, and so is any
        // scheme other than wc, which is compared ignoring case, so WC also matches.
        val data = intent?.data ?: return
        if (!data.toString().isBlank()) {
            if (data.scheme.equals("wc", ignoreCase = true)) {
                handleWalletConnectUri(data)
            }
        }
    }

    /**
     * Takes color resource ids, not color ints. Both blocks do nothing when no banner view was
     * found.
     */
    fun setBannerColors(@ColorRes textColor: Int, @ColorRes backgroundColor: Int) {
        bannerView?.apply {
            marginDp = 72
            val styleApplier = TextStyleApplier(message)
            val styleBuilder = ViewStyleBuilder()
            styleBuilder.setTextStyle(R.style.MainTextSemiBold)
            styleBuilder.setTextSize(18)
            styleApplier.applyStyle(styleBuilder.build())
            // textFit is true when remainingWidth reports zero or less for the measured message
            // width.
            textFit = remainingWidth(measureTextWidth()) <= 0

            // Replace the message's horizontal rule, keeping its vertical one
            val messageView: View = message
            val xSolver = ConstraintMeasureState(1, ConstraintAnchorProvider(LeftOfConstraint))
            // The message must be a direct child of the banner, or this throws. Its layoutParams
            // must already be a ConstraintContainer.Child, or the cast below fails.
            if (messageView.parent !== this) {
                throw IllegalArgumentException("Referencing view outside of ViewGroup.")
            }
            val currentSpec = messageView.layoutParams as ConstraintContainer.Child
            // The new spec pairs the left-of x rule with the old y rule. It is tied to the view,
            // its measurement and the banner's geometry before it is set.
            val spec = ConstraintContainer.Child(xSolver, currentSpec.y)
            spec.dimen = MeasuredView(messageView)
            spec.parent = geometry
            spec.view = messageView
            messageView.layoutParams = spec

            displayMode = BannerView.MODE_SLIDE_UP
            requestLayout()
        }

        bannerView?.apply {
            // These locals shadow the resource-id parameters and hold the resolved color ints.
            val textColor = ContextCompat.getColor(context, textColor)
            val backgroundColor = ContextCompat.getColor(context, backgroundColor)

            message.setTextColor(textColor)
            setBackgroundColor(backgroundColor)
        }
    }

    fun showDelayedMessage(message: String, isRtl: Boolean, delayMs: Long) {
        // Does nothing if there is no banner or its parent is not a ViewGroup. Otherwise the task
        // runs on the main thread after delayMs.
        val viewRoot = bannerView?.parent as? ViewGroup ?: return
        Handler(Looper.getMainLooper()).postDelayed(
            DelayedMessageTask(message, this, viewRoot, isRtl),
            delayMs
        )
    }

    fun updateNavState(navItem: NavItem) {
        // The listener, if one is set, receives the code first, and then selectedNavItem is
        // updated.
        bottomNavFragment.listener?.onPositionSelected(navItem.code)
        bottomNavFragment.selectedNavItem.value = navItem
    }


    fun showComposeHostFragment() {
        // Created once with the extras of the current intent and then reused, so later calls pass
        // the same instance and its state is kept.
        if (!::composeHostFragment.isInitialized) {
            composeHostFragment = HostScreenFragment.newInstance(HostScreenName.HOME, intent.extras)
        }

        q(
            composeHostFragment, R.id.fragment_root,
            "host-home-screen", false, true
        )
    }


    fun handleWalletConnectUri(uri: Uri) {
        val viewModel = walletConnectViewModel
        // Runs in the view model's scope, so it outlives a recreated activity and stops when the
        // view model is cleared. The io dispatcher is added last, so it overrides any dispatcher
        // in scopeContext.
        viewModel.viewModelScope.launch(
            viewModel.scopeContext().plus(viewModel.dispatchers.io()),
            block = ConnectCoroutine(viewModel, uri, null)
        )
    }

    override fun onPositionSelected(menuItemId: Int) {
        when (menuItemId) {
            // Home shows the bar unless the lock is hiding it. It then refreshes balances when the
            // host screen is attached, or shows the host screen again otherwise.
            NavItem.HomeNavItem.code -> {
                onResult(true)
                if (composeHostFragment.isAdded) {
                    composeHostFragment.portfolioViewModel.refreshBalances()
                } else {
                    showComposeHostFragment()
                }
            }

            // Settings and market get a new fragment on every selection. Codes not listed here are
            // ignored.
            NavItem.SettingsNavItem.code -> {
                r(
                    SettingsFragment(),
                    R.id.fragment_root,
                    SettingsFragment::class.java.simpleName
                )
            }

            NavItem.MarketNavItem.code -> {
                r(
                    MarketFragment(),
                    R.id.fragment_root,
                    MarketFragment::class.java.simpleName
                )
            }
        }
    }

    override fun onResult(showing: Boolean) {
        // Hiding always goes ahead. Showing is refused while the lock keeps the bar hidden.
        if (bottomNavHidden && showing) {
            return
        }

        // Looked up by the tag used in initLayout instead of through the field.
        val bottomNavFragment = supportFragmentManager
            .findFragmentByTag(ScanFragment::class.java.simpleName)
        if (bottomNavFragment == null) {
            AppLogger.log("toggleBottomNav: nav bar fragment is null")
            return
        }
        // commit() schedules the show or hide, while the container visibility below changes at
        // once.
        supportFragmentManager.beginTransaction().apply {
            if (showing) {
                show(bottomNavFragment)
            } else {
                hide(bottomNavFragment)
            }
        }.commit()
        bottomNavRoot.setVisible(showing)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleDeepLink(intent)
    }

    companion object launcher {
        fun start(context: Context, deeplinkPayment: String?, isWalletCreated: Boolean, uri: Uri?) {
            // With a uri, an ACTION_VIEW intent carrying it is started, addressed to this activity.
            // The extras are attached in both cases.
            val intent = if (uri == null)
                Intent(context, HomeActivity::class.java)
            else
                Intent(Intent.ACTION_VIEW, uri, context, HomeActivity::class.java)

            // deeplink_payment may be null. is_wallet_created is read by observeData to force the
            // lock prompt.
            intent.putExtra("deeplink_payment", deeplinkPayment)
                .putExtra("is_wallet_created", isWalletCreated)
                .run {
                    context.startActivity(this)
                }
        }
    }
}
