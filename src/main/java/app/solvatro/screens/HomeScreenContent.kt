/*
 * Draws the home bottom sheet as a scrolling ConstraintLayout, tinted with the accent color and 56
 * % of the screen tall, whose children HomeSheetLayout places. The header offset and the logo size
 * both come from the sheet's current fraction and are animated, so both shrink as the sheet opens.
 * Each instance is built and invoked in one composition and keeps no state beyond its arguments.
 */
package app.solvatro.screens

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.util.currentFraction
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalMaterialApi::class)
class HomeScreenContent(
    val sheetState: BottomSheetScaffoldState,
    sheetFraction: Float,
    val accentColor: State<Color>,
    val onPrimaryClick: () -> Unit,
    val items: List<HomePage>,
    val pagerState: PagerState,
    val homeState: app.wallet.WalletState.CryptoWallet,
    val onSecondaryClick: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
            val density = LocalDensity.current
            val configuration = LocalConfiguration.current
            // Extra bottom space grows with screen height: an 800 dp screen gives 800 * 0.04 + 24
            // = 56 dp.
            val bottomPadding = configuration.screenHeightDp * 0.04f + 24
            // Fractions above 1 are clamped, so the offset stays at -48 dp and never reaches, say,
            // (1 - 1.2) * 48 - 48 = -57.6 dp. At fraction 0.5 the target is (1 - 0.5) * 48 - 48 =
            // -24 dp, reached with a stiffness-400 spring.
            var headerFraction = sheetState.currentFraction
            if (headerFraction > 1.0f) {
                headerFraction = 1.0f
            }
            // The offset is 0 at fraction 0 and -48 at fraction 1.
            val headerOffset: State<Dp> = animateDpAsState(
                (if (headerFraction == 0.0f) 0f else if (headerFraction == 1.0f) -48f else (1 - headerFraction) * 48 - 48).dp,
                spring(stiffness = 400.0f)
            )
            var sizeFraction = sheetState.currentFraction
            if (sizeFraction > 1.0f) {
                sizeFraction = 1.0f
            }
            // The logo target runs from 56 dp when closed to 32 dp when open. At fraction 0.5 it
            // is 0.5 * 24 + 32 = 44 dp, animated with the default spec.
            val logoSize: State<Dp> = animateDpAsState(
                (if (sizeFraction == 0.0f) 56.0f else if (sizeFraction == 1.0f) 32.0f else (1 - sizeFraction) * 24.0f + 32.0f).dp
            )
            // The sheet covers 56 % of the screen height and scrolls vertically.
            val sheetModifier = Modifier
                .height((configuration.screenHeightDp * 0.56f).dp).fillMaxWidth()
                .background(accentColor.value)
                .verticalScroll(rememberScrollState(0))
            // The layout scope goes in as HomeSheetLayout's first argument, so its constraints
            // attach to this ConstraintLayout.
            ConstraintLayout(sheetModifier) {
                // ConstraintLayout itself follows helper changes, so HomeSheetLayout's callback has
                // nothing left to do.
                HomeSheetLayout(
                    this, {}, sheetState, onPrimaryClick, items, bottomPadding, pagerState,
                    density, homeState, onSecondaryClick, logoSize, headerOffset
                ).invoke()
            }
    }
}
