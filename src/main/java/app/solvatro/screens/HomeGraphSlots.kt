/*
 * Adapts dashboard arguments to the slot classes and screens that draw each pager page and bottom
 * sheet. Three of these composables build a slot object and invoke it at once with an empty
 * Modifier. The other two forward their arguments to CryptoWalletScreen or WalletScreenContent;
 * WalletScreenContent's result is invoked with zero PaddingValues. The ETH, USDT and USDC sheets
 * share one body that lists the sheet state's transactions. No state is held here, and the slot
 * objects are rebuilt on each composition.
 */
package app.solvatro.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.home.PortfolioViewModel
import app.listing.SectionLayouts
import app.listing.TransactionList
import app.transact.TransactViewModel
import app.ui.address.CryptoSheetState
import app.ui.address.PortfolioSheetState
import app.wallet.WalletState.CryptoWallet
import app.wallet.ui.CryptoWalletScreen
import com.google.accompanist.pager.PagerState
import portfolio.CryptoWalletViewModel

// The dashboard's page and sheet slots, each handed to the slot class or screen that renders it.

@Composable
fun WalletSheetContent(sheetHeight: PortfolioSheetState, wallet: CryptoWallet, onPageSelected: (Int) -> Unit) =
    PortfolioSheetSlot(sheetHeight, wallet, onPageSelected)(Modifier)

/**
 * The slot ignores the Modifier it is given, so passing a bare Modifier changes nothing in the
 * layout.
 */
@Composable
fun WalletContent(wallet: CryptoWallet, viewModel: PortfolioViewModel) = PortfolioContentSlot(wallet, viewModel)(Modifier)

/**
 * This overload is chosen by its CryptoWalletViewModel argument. The selected coin is read from
 * that same view model at composition and passed as the last argument.
 */
@Composable
fun WalletContent(
    wallet: CryptoWallet,
    viewModel: CryptoWalletViewModel,
    transactVM: TransactViewModel,
    navController: NavController,
    onDismissAccountStatusBlockedOrLockedPopup: () -> Unit,
    onCustomerServiceAccountStatusBlockedOrLockedPopup: () -> Unit,
) = CryptoWalletScreen(
    wallet, viewModel, transactVM, navController, onDismissAccountStatusBlockedOrLockedPopup,
    onCustomerServiceAccountStatusBlockedOrLockedPopup, viewModel.selectedCoin.value
)

/**
 * Like the other slot wrappers, the slot object is created and invoked within the same
 * composition.
 */
@Composable
fun BtcBalanceSheetContent(btcSheetStateInfo: CryptoSheetState, viewModel: CryptoWalletViewModel, transactVM: TransactViewModel) =
    BtcSheetContentSlot(btcSheetStateInfo, viewModel, transactVM)(Modifier)

/**
 * Shows only the transactions held by the sheet state, inside a section container. The USDT and
 * USDC sheets reuse this body.
 */
@Composable
fun EthBalanceSheetContent(ethSheetStateInfo: CryptoSheetState) = SectionLayouts.SectionContainer { TransactionList(ethSheetStateInfo.transactions) }

@Composable
fun UsdtBalanceSheetContent(usdtSheetStateInfo: CryptoSheetState) = EthBalanceSheetContent(usdtSheetStateInfo)

@Composable
fun USDCBalanceSheetContent(usdcSheetStateInfo: CryptoSheetState) = EthBalanceSheetContent(usdcSheetStateInfo)

/**
 * All fourteen arguments go to WalletScreenContent in the same order. The returned content is then
 * invoked with zero PaddingValues, so no extra padding is added here.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ScrollableAppBarWithBottomSheet(
    pagerState: PagerState,
    ethWalletState: CryptoWallet,
    usdcCryptoWalletVM: CryptoWalletViewModel,
    usdtCryptoWalletVM: CryptoWalletViewModel,
    ethCryptoWalletVM: CryptoWalletViewModel,
    btcCryptoWalletVM: CryptoWalletViewModel,
    portfolioViewModel: PortfolioViewModel,
    transactVM: TransactViewModel,
    scaffoldState: BottomSheetScaffoldState,
    sheetMaxHeight: Float,
    onAccountLockedDismiss: () -> Unit,
    pageContents: List<HomePage>,
    walletState: CryptoWallet,
    onDismissPopup: () -> Unit,
) = WalletScreenContent(
    pagerState, ethWalletState, usdcCryptoWalletVM, usdtCryptoWalletVM, ethCryptoWalletVM, btcCryptoWalletVM,
    portfolioViewModel, transactVM, scaffoldState, sheetMaxHeight, onAccountLockedDismiss,
    pageContents, walletState, onDismissPopup
)(PaddingValues())
