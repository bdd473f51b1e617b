/*
 * Builds the home navigation destination: a bottom-sheet scaffold around a five-page pager, with
 * the portfolio first and then the BTC, ETH, USDT and USDC wallets. Each view model's flows are
 * collected as Compose state, so any emission recomposes this function. A HomePage list, rebuilt
 * on every composition, is indexed by the pager's current page to choose the sheet body, and the
 * same list goes to ScrollableAppBarWithBottomSheet. Two effects run alongside it: one turns
 * portfolio events into snackbars or a jump to page 0, and the other keeps the selected
 * cryptocurrency in step with the page.
 */
package app.solvatro.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.home.PortfolioViewModel
import app.receive.ReceiveViewModel
import app.transact.TransactViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch
import portfolio.CryptoWalletViewModel

/**
 * Implements a navigation destination's composable body, but invoke reads neither the scope nor
 * the back stack entry. The four CryptoWalletViewModel arguments differ only by constructor slot,
 * and each must land on its matching page below.
 */
class HomeGraphComposable(
    private val portfolioViewModel: PortfolioViewModel,
    private val btcCryptoWalletVM: CryptoWalletViewModel,
    private val ethCryptoWalletVM: CryptoWalletViewModel,
    private val usdcCryptoWalletVM: CryptoWalletViewModel,
    private val usdtCryptoWalletVM: CryptoWalletViewModel,
    private val transactVM: TransactViewModel,
    private val onCustomerServiceAccountStatusBlockedOrLockedPopup: () -> Unit,
    private val onDismissAccountStatusBlockedOrLockedPopup: () -> Unit,
    private val navController: NavController,
    private val receiveViewModel: ReceiveViewModel,
    private val onAccountLockedDismiss: () -> Unit,
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
    @OptIn(ExperimentalMaterialApi::class, ExperimentalPagerApi::class)
    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Its currentPage drives both the visible sheet and WalletSelectionEffect, and it starts
        // on page 0, the portfolio.
        val pagerState = rememberPagerState()
        val coroutineScope = rememberCoroutineScope()
        val context = LocalContext.current
        // The sheet starts collapsed at the peek height computed below, and this state also owns
        // the snackbar host that HomeGraphEffect uses.
        val scaffoldState = rememberBottomSheetScaffoldState(
            bottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed)
        )
        // The sheet-side states are read as plain values, so every emission recomposes this
        // function.
        val portfolioSheetStateInfo = portfolioViewModel.totalFlow.collectAsState().value
        val btcSheetState = btcCryptoWalletVM.walletStateFlow.collectAsState().value
        val ethSheetState = ethCryptoWalletVM.walletStateFlow.collectAsState().value
        val usdcSheetState = usdcCryptoWalletVM.walletStateFlow.collectAsState().value
        val usdtSheetState = usdtCryptoWalletVM.walletStateFlow.collectAsState().value
        val portfolioWalletState = portfolioViewModel.balancesFlow.collectAsState().value
        val btcWalletState = btcCryptoWalletVM.uiState.collectAsState().value
        val ethWalletState = ethCryptoWalletVM.uiState.collectAsState().value
        val usdcWalletState = usdcCryptoWalletVM.uiState.collectAsState().value
        val usdtWalletState = usdtCryptoWalletVM.uiState.collectAsState().value

        // Sheet peek height is 44% of the screen height minus 56dp
        val density = LocalConfiguration.current.screenHeightDp
        // screenHeightDp is in dp, so an 800dp screen gives 744 here and a peek height of 744 *
        // 0.44 = 327.36dp.
        val scrollViewHeight = (density - 56)
        val minSheetHeight = (scrollViewHeight * 0.44F)

        // remember has no key, so the peek height is fixed at its first value and a later change
        // in screen height does not update it.
        val sheetHeight = remember { mutableStateOf(minSheetHeight) }

        // Runs the pager animation in the composition-bound scope; it is passed only to the
        // portfolio sheet content.
        val onPageSelected: (Int) -> Unit = { page ->
            coroutineScope.launch { pagerState.animateScrollToPage(page) }
        }
        // Resolved here because stringResource is composable and cannot be called inside the
        // effect; HomeGraphEffect shows this text on CancelEvent.
        val title = stringResource(portfolioWalletState.titleId)
        val onDismissPopup: () -> Unit = { portfolioViewModel.dismissPopup() }

        // Keyed on Unit, so it starts once when the destination enters composition and keeps the
        // title and context captured at that time.
        LaunchedEffect(Unit, block = {
            HomeGraphEffect(portfolioViewModel, pagerState, onDismissPopup, scaffoldState, title, context)
        })

        // Each item's list position must equal its pageNumber, because the sheet body is fetched
        // by index with pagerState.currentPage; for example, page 2 gives the ETH sheet.
        val pageContents = arrayListOf<HomePage>()

        // Unlike the wallet pages, the portfolio content gets no navigation or popup callbacks,
        // and its sheet gets onPageSelected.
        pageContents.add(
            HomePage(
                pageNumber = 0,
                walletState = portfolioWalletState,
                sheetContent = {
                    WalletSheetContent(
                        sheetHeight = portfolioSheetStateInfo,
                        wallet = portfolioWalletState,
                        onPageSelected = onPageSelected,
                    )
                },
                walletContent = {
                    WalletContent(
                        wallet = portfolioWalletState,
                        viewModel = portfolioViewModel,
                    )
                }
            )
        )
        // BTC is the only wallet page whose sheet content also receives its view model and
        // transactVM.
        pageContents.add(
            HomePage(
                pageNumber = 1,
                walletState = btcWalletState,
                sheetContent = {
                    BtcBalanceSheetContent(
                        btcSheetStateInfo = btcSheetState,
                        viewModel = btcCryptoWalletVM,
                        transactVM = transactVM,
                    )
                },
                walletContent = {
                    WalletContent(
                        wallet = btcWalletState,
                        viewModel = btcCryptoWalletVM,
                        transactVM = transactVM,
                        navController = navController,
                        onDismissAccountStatusBlockedOrLockedPopup = onDismissAccountStatusBlockedOrLockedPopup,
                        onCustomerServiceAccountStatusBlockedOrLockedPopup = onCustomerServiceAccountStatusBlockedOrLockedPopup,
                    )
                }
            )
        )

        pageContents.add(
            HomePage(
                pageNumber = 2,
                walletState = ethWalletState,
                sheetContent = {
                    EthBalanceSheetContent(
                        ethSheetStateInfo = ethSheetState
                    )
                },
                walletContent = {
                    WalletContent(
                        wallet = ethWalletState,
                        viewModel = ethCryptoWalletVM,
                        transactVM = transactVM,
                        navController = navController,
                        onDismissAccountStatusBlockedOrLockedPopup = onDismissAccountStatusBlockedOrLockedPopup,
                        onCustomerServiceAccountStatusBlockedOrLockedPopup = onCustomerServiceAccountStatusBlockedOrLockedPopup,
                    )
                }
            )
        )

        // USDT is at index 3 and USDC at index 4, and WalletSelectionEffect maps pages in the same
        // order, so swapping these blocks needs the same swap there.
        pageContents.add(
            HomePage(
                pageNumber = 3,
                walletState = usdtWalletState,
                sheetContent = {
                    UsdtBalanceSheetContent(
                        usdtSheetStateInfo = usdtSheetState
                    )
                },
                walletContent = {
                    WalletContent(
                        wallet = usdtWalletState,
                        viewModel = usdtCryptoWalletVM,
                        transactVM = transactVM,
                        navController = navController,
                        onDismissAccountStatusBlockedOrLockedPopup = onDismissAccountStatusBlockedOrLockedPopup,
                        onCustomerServiceAccountStatusBlockedOrLockedPopup = onCustomerServiceAccountStatusBlockedOrLockedPopup,
                    )
                }
            )
        )

        pageContents.add(
            HomePage(
                pageNumber = 4,
                walletState = usdcWalletState,
                sheetContent = {
                    USDCBalanceSheetContent(
                        usdcSheetStateInfo = usdcSheetState
                    )
                },
                walletContent = {
                    WalletContent(
                        wallet = usdcWalletState,
                        viewModel = usdcCryptoWalletVM,
                        transactVM = transactVM,
                        navController = navController,
                        onDismissAccountStatusBlockedOrLockedPopup = onDismissAccountStatusBlockedOrLockedPopup,
                        onCustomerServiceAccountStatusBlockedOrLockedPopup = onCustomerServiceAccountStatusBlockedOrLockedPopup,
                    )
                }
            )
        )

        // rememberPagerState keeps this key stable, so the collector runs for the life of the
        // destination.
        LaunchedEffect(pagerState, block = {
            WalletSelectionEffect(pagerState, transactVM, receiveViewModel)
        })

        // The sheet body is looked up on each recomposition, so swiping the pager swaps it, and
        // currentPage must stay within 0 to 4.
        BottomSheetScaffold(
            sheetContent = {
                pageContents[pagerState.currentPage].sheetContent(this)
            },
            scaffoldState = scaffoldState,
            snackbarHost = { SnackbarHost(it) },
            sheetShape = RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp),
            sheetPeekHeight = sheetHeight.value.dp,
        ) {
            // sheetMaxHeight 0.56F added to the 0.44 peek fraction totals 1.
            ScrollableAppBarWithBottomSheet(
                pagerState = pagerState,
                ethWalletState = ethWalletState,
                usdcCryptoWalletVM = usdcCryptoWalletVM,
                usdtCryptoWalletVM = usdtCryptoWalletVM,
                ethCryptoWalletVM = ethCryptoWalletVM,
                btcCryptoWalletVM = btcCryptoWalletVM,
                portfolioViewModel = portfolioViewModel,
                transactVM = transactVM,
                scaffoldState = scaffoldState,
                sheetMaxHeight = 0.56F,
                onAccountLockedDismiss = onAccountLockedDismiss,
                pageContents = pageContents,
                walletState = portfolioWalletState,
                onDismissPopup = onDismissPopup,
            )
        }
    }
}
