package app.solvatro.screens

import android.content.res.Configuration

class HomeScreenContent(
    val sheetState: w0.h0_2,
    sheetFraction: Float,
    val accentColor: a1.l2_2<q1.q_2>,
    val onPrimaryClick: xi.a_2<ki.n_2>,
    val items: List<HomeItem>,
    val pagerState: q9.j_2,
    val homeState: app.wallet.HomeUiState.Content,
    val onSecondaryClick: xi.a_2<ki.n_2>,
) : yi.k_2<ki.n_2>(2), xi.p_2<a1.g_2, Int, ki.n_2> {

    override fun invoke(composer: a1.g_2, changed: Int): ki.n_2 {
        // When (changed and 0xb) is 2 and composer.t() holds, only composer.B() runs and nothing
        // below is built.
        if ((changed and 0xb) == 2 && composer.t()) {
            composer.B()
        } else {
            val density: a3.b_2 = composer.G(androidx.compose.ui.platform.s0_2.e_4)
            val configurationLocal: a1.h1_2<Configuration> = androidx.compose.ui.platform.y_2.a_5
            // Padding grows with screen height: an 800 dp screen gives 800 * 0.04 + 24 = 56.
            val bottomPadding = composer.G(configurationLocal).screenHeightDp * 0.04f + 24
            var headerFraction = ta.a_2.k(sheetState)
            // Only the upper bound is clamped, so the end values below are never passed; values
            // under 0 go through unchanged.
            if (headerFraction > 1.0f) {
                headerFraction = 1.0f
            }
            // The offset is 0 at fraction 0 and -48 at fraction 1. In between, i0.a_2.a gets the
            // fraction with 48 and -48.
            val headerOffset: a1.l2_2<a3.d_2> = j0.d_2.a(
                if (headerFraction == 0.0f) 0 else if (headerFraction == 1.0f) -48 else i0.a_2.a(1, headerFraction, 48, -48),
                oc.p0_2.X(0.0f, 400.0f, null, 5), null, null, composer, 48, 12
            )
            // Read again from sheetState and clamped the same way, this time for the logo size.
            var sizeFraction = ta.a_2.k(sheetState)
            if (sizeFraction > 1.0f) {
                sizeFraction = 1.0f
            }
            // The logo is 56 at fraction 0 and 32 at fraction 1.
            val logoSize: a1.l2_2<a3.d_2> = j0.d_2.a(
                if (sizeFraction == 0.0f) 56.0f else if (sizeFraction == 1.0f) 32.0f else i0.a_2.a(1, sizeFraction, 24.0f, 32.0f),
                null, null, null, composer, 0, 14
            )
            // The sheet covers 56 % of the screen height and scrolls vertically.
            val sheetModifier: l1.h_2 = k0.r2_2.c(
                androidx.activity.l_2.k(
                    n0.g1_2.j(n0.g1_2.k(l1.h_2.a_2.A, composer.G(configurationLocal).screenHeightDp * 0.56f), 0.0f, 1),
                    accentColor.getValue().a, null, 2
                ),
                k0.r2_2.a(0, composer, 0, 1), false, null, false, 14
            )
            val sheet = sheetState
            val primaryClick = onPrimaryClick
            val list = items
            val pager = pagerState
            val content = homeState
            val secondaryClick = onSecondaryClick
            // Each value below is built only when the slot read returns the empty marker
            // a1.g_2.a_2.b; otherwise the earlier value is reused.
            val rememberedMeasurer = bn.d_2.b(composer, -270267499, -3687241)
            val empty = a1.g_2.a_2.b
            val measurerValue = if (rememberedMeasurer === empty) androidx.fragment.app.c1_2.b(composer) else rememberedMeasurer
            composer.L()
            val measurer = measurerValue as e3.b0_2
            composer.e(-3687241)
            val rememberedScope = composer.f()
            val scopeValue = if (rememberedScope === empty) l7.b_2.a(composer) else rememberedScope
            composer.L()
            val layoutScope = scopeValue as e3.m_2
            composer.e(-3687241)
            var rememberedFlag = composer.f()
            // The flag starts as false and is stored with composer.H only when it is first
            // created.
            if (rememberedFlag === empty) {
                rememberedFlag = androidx.activity.l_2.F(false, null, 2, null)
                composer.H(rememberedFlag)
            }
            composer.L()
            // The first element is cast to the measure policy and the second to the callback
            // handed to HomeSheetLayout.
            val measurePolicyPair = e3.k_2.b(257, layoutScope, rememberedFlag as a1.x0, measurer, composer, 4544)
            val measurePolicy = measurePolicyPair.A as e2.b0_2
            @Suppress("UNCHECKED_CAST")
            val onHelpersChanged = measurePolicyPair.B as xi.a_2<ki.n_2>
            e2.q_2.a(
                k0.j0_2.X(sheetModifier, false, MeasurerSemantics(measurer), 1),
                nc.d_2.j(
                    composer, -819893854, true,
                    HomeSheetLayout(
                        layoutScope, 0, onHelpersChanged, sheet, 0.8f, primaryClick, list, 24, bottomPadding, pager,
                        density, content, secondaryClick, logoSize, headerOffset
                    )
                ) as xi.p_2<*, *, *>,
                measurePolicy, composer, 48, 0
            )
            composer.L()
        }
        return ki.n_2.a
    }
}
