/*
 * Builds the home navigation graph as a function applied to a NavGraphBuilder, registering one
 * composable destination per route string. The view models and action objects are read from the
 * host fragment once, before any route is added, so every screen lambda captures the same
 * instances. For example, transactViewModel is shared by the send-address, scan-qr, send-crypto
 * and confirmation routes, and scanViewModel is shared by send-address and scan-qr. After the
 * routes are registered, it binds each per-coin wallet view model to its coin and attaches a
 * destination-change listener to the controller. Screens move between routes through the
 * controller passed to each of them.
 */
package app.home

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import wallet.Coin
import app.home.NavDestinationChangeListener
import app.home.RequestCameraPermissionAction
import app.home.OpenContactUsAction
import app.home.DisableSwipeAction
import app.home.OpenSupportAction
import app.solvatro.screens.HomeGraphComposable
import app.solvatro.screens.LoginRoute
import app.solvatro.screens.VerifyEmailRoute
import app.solvatro.screens.PersonalInformationRoute
import app.solvatro.screens.FormContent
import app.solvatro.screens.SignUpRoute
import app.solvatro.screens.SendAddressRoute
import app.solvatro.screens.QrScanResultScreen
import app.solvatro.screens.SendScreen
import app.solvatro.screens.ConfirmationRoute
import app.solvatro.screens.ReceiveRoute
import androidx.navigation.compose.composable

@OptIn(ExperimentalAnimationApi::class)
class HomeNavGraphBuilder(
    private val homeFragment: HostScreenFragment,
    private val navController: NavHostController
) : (NavGraphBuilder) -> Unit {
    /**
     * Each call registers a fresh set of routes and adds another NavDestinationChangeListener to
     * the same navController, so calling it twice would leave two listeners attached.
     */
    override fun invoke(builder: NavGraphBuilder) {
        val portFolioViewModel = homeFragment.portfolioViewModel
        val cryptoETHViewModel = homeFragment.cryptoETHViewModel
        val cryptoBTCViewModel = homeFragment.cryptoBTCViewModel
        val cryptoUSDCViewModel = homeFragment.cryptoUSDCViewModel
        val cryptoUSDTViewModel = homeFragment.cryptoUSDTViewModel
        val transactViewModel = homeFragment.transactViewModel
        val receiveViewModel = homeFragment.receiveVM
        val signUpViewModel = homeFragment.signUpViewModel
        val scanViewModel = homeFragment.scanVM
        val registerFormViewModel = homeFragment.loginVM
        val verifyEmailViewModel = homeFragment.verifyEmailVM
        val personalInfoViewModel = homeFragment.personalInformationVM
        val addressViewModel = homeFragment.addressDetailsVM

        // The actions wrap the host fragment and are handed to screens as callbacks.
        // RequestCameraPermissionAction goes to the send-address route as its onClose callback,
        // not to the scan-qr route.
        val openScanAction = RequestCameraPermissionAction(fragment = homeFragment)
        val openContactUsAction = OpenContactUsAction(fragment = homeFragment)
        val disableSwipeAction = DisableSwipeAction(fragment = homeFragment)
        val openSupportAction = OpenSupportAction(fragment = homeFragment)

        builder.composable("root-dashboard") {
            // The value returned by HomeGraphComposable is called right away with the lambda's
            // receiver scope and its back-stack entry.
            HomeGraphComposable(
                portfolioViewModel = portFolioViewModel,
                btcCryptoWalletVM = cryptoBTCViewModel,
                ethCryptoWalletVM = cryptoETHViewModel,
                usdcCryptoWalletVM = cryptoUSDCViewModel,
                usdtCryptoWalletVM = cryptoUSDTViewModel,
                transactVM = transactViewModel,
                onAccountLockedDismiss = openSupportAction,
                onCustomerServiceAccountStatusBlockedOrLockedPopup = openContactUsAction,
                onDismissAccountStatusBlockedOrLockedPopup = disableSwipeAction,
                navController = navController,
                receiveViewModel = receiveViewModel
            )(this, it)
        }

        builder.composable("login") {
            LoginRoute(
                loginViewModel = registerFormViewModel,
                navigator = navController
            )
        }

        builder.composable("verify-email") {
            VerifyEmailRoute(
                verifyEmailViewModel = verifyEmailViewModel,
                navigator = navController
            )
        }

        builder.composable("personal-information") {
            PersonalInformationRoute(
                viewModel = personalInfoViewModel,
                navigator = navController
            )
        }

        // This route gets the same personalInfoViewModel as the personal-information route, so
        // both screens work on one shared state.
        builder.composable("address-details") {
            FormContent(
                addressDetailsViewModel = addressViewModel,
                navigator = navController,
                personalInformation = personalInfoViewModel,
            )
        }

        builder.composable("sign-up-user") {
            SignUpRoute(
                signUpViewModel = signUpViewModel,
                navigator = navController
            )
        }

        builder.composable("send-address") {
            SendAddressRoute(
                transactVM = transactViewModel,
                scanVM = scanViewModel,
                onClose = openScanAction,
                navController = navController
            )
        }

        builder.composable("scan-qr") {
            QrScanResultScreen(
                qrScanViewModel = scanViewModel,
                transactViewModel = transactViewModel,
                navigator = navController
            )
        }

        builder.composable("send-crypto") {
            SendScreen(
                viewModel = transactViewModel,
                navigator = navController
            )
        }

        builder.composable("confirmation") {
            ConfirmationRoute(
                screenState = transactViewModel,
                session = navController
            )
        }

        builder.composable("receive-crypto") {
            ReceiveRoute(
                viewModel = receiveViewModel
            )
        }

        // Registering routes does not run their lambdas, so these coin selections are in place
        // before any destination is composed. Each wallet view model is bound to exactly one coin.
        homeFragment.cryptoETHViewModel.selectCoin(Coin.ETH)
        homeFragment.cryptoBTCViewModel.selectCoin(Coin.BTC)
        homeFragment.cryptoUSDTViewModel.selectCoin(Coin.USDT)
        homeFragment.cryptoUSDCViewModel.selectCoin(Coin.USDC)

        val destinationChangeListener = NavDestinationChangeListener(
            fragment = homeFragment
        )

        // The listener is attached last, after the coins are selected, and it forwards destination
        // changes to the host fragment.
        navController.addOnDestinationChangedListener(destinationChangeListener)
    }
}
