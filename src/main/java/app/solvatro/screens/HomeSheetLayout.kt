/*
 * Builds a profile screen inside a ConstraintLayout scope: an icon and title, a logo, a help icon,
 * a HomePage pager with its indicator, a header and a snackbar host. The two Dp states size and
 * shift the icon and the title. The sheet's currentFraction shows either the collapsed title (at
 * or below 0.8) or the expanded header (above 0.8), never both. Invoking it resets the caller's
 * shared layoutScope and compares the scope's helper hash before and after building, so it must
 * run as that scope's content. The file-level suppressions let it reach the scope's non-public
 * reset and helpersHashCode.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.solvatro.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.lottie.SnackbarScaffold as AppSnackbarHost
import app.util.currentFraction
import app.wallet.WalletState.CryptoWallet
import com.veldelia.R
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.PagerState

/**
 * Constraint layout content of the profile screen.
 */
@OptIn(ExperimentalMaterialApi::class)
class HomeSheetLayout(
    private val layoutScope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val sheetState: BottomSheetScaffoldState,
    private val onHelpClick: () -> Unit,
    private val items: List<HomePage>,
    private val pagerTopPadding: Float,
    private val pagerState: PagerState,
    private val density: Density,
    private val walletState: CryptoWallet,
    private val onSnackbarAction: () -> Unit,
    private val iconSize: State<Dp>,
    private val headerOffset: State<Dp>
) : @Composable () -> Unit {
    /**
     * Resets the scope, builds all children, then calls onHelpersChanged if the constraint helpers changed
     * while building.
     */
    @Composable
    override fun invoke() {
        // Read before the reset, so the check after building can tell whether this pass changed
        // the helpers.
        val helpersHashCode = layoutScope.helpersHashCode
        // Clears what the previous pass recorded in the scope, so the refs and constraints below
        // start fresh.
        layoutScope.reset()
        with(layoutScope) {
            // Exactly eight references, one for each child constrained below; adding a child needs
            // a new name here.
            val (pager, title, profileIcon, helpIcon, logo, header, indicator, snackbarHost) = createRefs()

            Image(
                painter = painterResource(R.drawable.ic_profile),
                contentDescription = stringResource(R.string.my_profile),
                modifier = Modifier
                    .constrainAs(profileIcon) {
                        // Size and vertical offset read the two Dp states, so the icon recomposes
                        // when either changes.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .size(iconSize.value)
                    .absoluteOffset(y = headerOffset.value)
            )

            // Title shown while the sheet is mostly collapsed
            AnimatedVisibility(
                visible = sheetState.currentFraction <= 0.8f,
                enter = fadeIn(),
                exit = fadeOut(),
                modifier = Modifier
                    .constrainAs(title) {
                        // The title is centred vertically on the profile icon, starts at the
                        // icon's end edge and is shifted by the same headerOffset.
                        top.linkTo(profileIcon.top)
                        bottom.linkTo(profileIcon.bottom)
                        start.linkTo(profileIcon.end)
                    }
                    .absoluteOffset(y = headerOffset.value)
            ) {
                Text(text = stringResource(R.string.my_profile), color = Color.White)
            }

            Image(
                painter = painterResource(R.drawable.ic_veldelia_logo_white),
                contentDescription = stringResource(R.string.help),
                modifier = Modifier
                    .constrainAs(logo) {
                        // The logo is pinned to the top and centred between the parent's start and
                        // end.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .wrapContentSize()
            )

            Image(
                painter = painterResource(R.drawable.ic_help_white),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(helpIcon) {
                        // The help icon lines up vertically with the logo and sits against the
                        // parent's end; a tap calls onHelpClick.
                        top.linkTo(logo.top)
                        bottom.linkTo(logo.bottom)
                        end.linkTo(parent.end)
                    }
                    .wrapContentSize()
                    .clickable { onHelpClick() }
            )

            // This Int is added to the Float padding, so the margin sum is a Float before it is
            // converted to dp.
            val pagerTopOffset = 24
            // The page count is items.size. The pager shares pagerState with the indicator and the
            // header, so all three follow the same page.
            HorizontalPager(
                count = items.size,
                modifier = Modifier.constrainAs(pager) {
                    // Gap below the icon is 24dp plus pagerTopPadding, e.g. pagerTopPadding 8f gives 32dp.
                    top.linkTo(profileIcon.bottom, margin = (pagerTopOffset + pagerTopPadding).dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                state = pagerState
            ) { page ->
                PagerContent(items)(this, page)
            }

            // Sits right under the pager and reads the same state, so its active white dot tracks
            // the visible page.
            HorizontalPagerIndicator(
                pagerState = pagerState,
                activeColor = Color.White,
                indicatorWidth = 6.dp,
                modifier = Modifier.constrainAs(indicator) {
                    top.linkTo(pager.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            )

            // Header shown once the sheet is mostly expanded
            AnimatedVisibility(
                visible = sheetState.currentFraction > 0.8f,
                enter = slideInVertically(
                    initialOffsetY = remember(density) { ScrollOffsetLambda(density) }
                ) + fadeIn(),
                exit = slideOutVertically(
                    targetOffsetY = { with(density) { 40.dp.roundToPx() } }
                ) + fadeOut(),
                modifier = Modifier.constrainAs(header) {
                    // On enter the header starts 40dp below via ScrollOffsetLambda, and on exit it
                    // ends 40dp below; both offsets are in pixels for this density. The enter
                    // lambda is remembered until density changes.
                    top.linkTo(logo.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            ) {
                // Picks the item at the current page. items must not be empty, since this content
                // runs whenever the sheet is past 0.8.
                ProfileMenuPage(items[pagerState.currentPage])
            }

            AppSnackbarHost(
                sheetState.snackbarHostState,
                Modifier.constrainAs(snackbarHost) {
                    // Only the bottom edge is linked, so the host sits at the parent's bottom.
                    bottom.linkTo(parent.bottom)
                },
                walletState.snackBarState
            ) {
                // Dismisses the current snackbar, if any, before calling onSnackbarAction.
                sheetState.snackbarHostState.currentSnackbarData?.dismiss()
                // Called after the dismiss, so the current snackbar is already closed when the
                // action runs.
                onSnackbarAction()
            }
        }
        // Helpers changed during this pass; onHelpersChanged lets the caller react to it.
        if (layoutScope.helpersHashCode != helpersHashCode) {
            // Skipped when the hash matches, as on a recomposition that declares the same helpers.
            onHelpersChanged()
        }
    }
}
