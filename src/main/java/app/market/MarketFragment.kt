/*
 * Shows the crypto market inside a dialog fragment as a Compose view with a two-destination
 * navigation graph: the market list and a coin details page. Both view models are created lazily
 * through factories that read appComponent. onAttachContext fills appComponent from the App and
 * then injects the fragment. Both destinations receive the same CoinMarketDetailsViewModel
 * instance, so state set from the list is visible on the details page.
 */
package app.market

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.veldelia.App
import com.veldelia.v3.home.HomeActivity
import app.theme.AppTheme
import app.wallet.NavItem
import app.coin.detail.CoinMarketDetailsViewModel
import app.solvatro.screens.MarketHomeRoute
import app.solvatro.screens.CoinDetailsRoute
import app.di.AppComponent
import app.base.BaseDialogFragment

/**
 * Responsável por apresentar as criptomoedas do mercado em forma de lista.
 */
class MarketFragment : BaseDialogFragment() {
    /**
     * Assigned in onAttachContext; reading it earlier, as either factory does, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appComponent: AppComponent

    /**
     * ViewModelProvider(this, ...) keeps the instance in this fragment's ViewModelStore, so the
     * factory is consulted only when no instance is stored yet.
     */
    private val marketViewModel: MarketViewModel by lazy {
        ViewModelProvider(this, MarketViewModelFactory(MarketViewModel::class.java, this)).get(
            MarketViewModel::class.java
        )
    }

    private val coinMarketDetailsViewModel: CoinMarketDetailsViewModel by lazy {
        ViewModelProvider(this, CoinMarketDetailsViewModelFactory(CoinMarketDetailsViewModel::class.java, this))
            .get(CoinMarketDetailsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    val navController = rememberNavController()
                    // market-home-page is the start destination; these two route strings are the
                    // only destinations in the graph.
                    NavHost(navController, "market-home-page") {
                        val marketVm = marketViewModel
                        val coinDetailsVm = coinMarketDetailsViewModel
                        // Back from the market list does not pop a navigation stack; it tells the
                        // host to switch to the home tab. The cast throws ClassCastException if
                        // the host activity is not HomeActivity.
                        val onBack = { (requireActivity() as HomeActivity).updateNavState(NavItem.HomeNavItem) }
                        composable("market-home-page") {
                            MarketHomeRoute(onBack, marketVm, coinDetailsVm, navController)
                        }
                        composable("coin-details-page") {
                            CoinDetailsRoute(coinDetailsVm, navController)
                        }
                    }
                }
            }
        }
    }

    override fun initViews() {
    }

    override fun onAttachContext(context: Context) {
        // The application context must be App. appComponent is stored before injectMarketFragment
        // runs.
        val component = (context.applicationContext as App).appComponent
        component.also {
            this.appComponent = it
        }.injectMarketFragment(this)
    }
}
