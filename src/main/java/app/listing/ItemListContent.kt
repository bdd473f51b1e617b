package app.listing

import a1.q2_2
import a1.z1_2
import androidx.activity.l_2
import androidx.compose.ui.platform.e2_2
import androidx.compose.ui.platform.s0_2
import androidx.compose.ui.platform.x1_2
import app.theme.ThemeColors
import app.wallet.model.BottomSheetTransaction
import bb.x9_2
import e2.b0_2
import i0.p_2
import ki.n_2
import li.s_2
import n0.g1_2
import app.callbacks.c1_2
import w0.k1_2
import xi.q_2
import xi.r_2

/**
 * Draws one row per call: entries[index] is the row, and its position in keys decides the corner
 * shape. Clicks go through ItemClickHandler(transaction, onClick).
 */
class ItemListContent(
    val entries: List<*>,
    val keys: List<*>,
    val onClick: x1_2
) : yi.k_2(4), r_2<Any?, Any?, Any?, Any?, Any?> {

    override fun i0(receiver: Any?, indexValue: Any?, composerValue: Any?, changedValue: Any?): Any? {
        val itemScope = receiver as o0.f_2
        val index = (indexValue as Number).toInt()
        val composer = composerValue as a1.g_2
        val changed = (changedValue as Number).toInt()
        var dirty: Int
        // When the low bits (0xe) of changed are zero, itemScope's bits are worked out here: 4 if
        // composer.O(itemScope) is true, else 2.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.O(itemScope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composer.i(index)) 32 else 16
        }
        // 0x2db keeps bit 0 and each parameter's low two bits; 146 is 2 + 16 + 128, meaning all
        // three parameters are in the 2 state and bit 0 is clear.
        if ((dirty and 0x2db) == 146 && composer.t()) {
            composer.B()
        } else {
            // The cast throws ClassCastException for a non-BottomSheetTransaction entry, and an
            // index past entries throws IndexOutOfBoundsException.
            val transaction = entries[index] as BottomSheetTransaction
            var rowDirty = dirty and 0xe
            // rowDirty was just masked to 0xe, so this test always passes and the transaction's
            // bits are always computed.
            if ((rowDirty and 0x70) == 0) {
                rowDirty = rowDirty or if (composer.O(transaction)) 32 else 16
            }
            if ((rowDirty and 0x2d1) == 144 && composer.t()) {
                composer.B()
            } else {
                val companion = l1.h_2.a_2.A
                val padded: l1.h_2 = c1_2.T(companion, 16f, 0.0f, 2)
                val list = keys
                // The first row gets rounded top corners, the last one rounded bottom corners.
                val shaped: l1.h_2
                // Matching uses equals against keys, not entries, so two equal transactions get
                // the same shape.
                if (transaction == s_2.d0(list)) {
                    // A single-entry list has one row that is both first and last, so all four
                    // corners use 14f.
                    if (list.size == 1) {
                        shaped = l_2.j(padded, ThemeColors.cardBackground, t0.g_2.a(14f))
                    } else {
                        val background = ThemeColors.cardBackground
                        val corner = 14f
                        shaped = l_2.j(padded, background, t0.g_2.b(corner, corner, 0.0f, 0.0f, 12))
                    }
                } else if (transaction == s_2.n0(list)) {
                    val background = ThemeColors.cardBackground
                    val corner = 14f
                    shaped = l_2.j(padded, background, t0.g_2.b(0.0f, 0.0f, corner, corner, 3))
                } else {
                    // Rows that are neither first nor last get the background with no rounded
                    // corners.
                    shaped = l_2.k(padded, ThemeColors.cardBackground, null, 2)
                }
                val clickable: l1.h_2 = k0.r_2.d(
                    g1_2.u(shaped, null, false, 3), false, null, null,
                    ItemClickHandler(transaction, onClick), 7
                )
                // The four e(...) calls (here, at 80, 102 and 103) are followed after the row by
                // four L() calls around one M(). Keep the count and order together.
                composer.e(733328855)
                val measurePolicy: b0_2 = n0.h_2.d(l1.a_2.a_3.b, false, composer, 0)
                composer.e(-1323940314)
                val density: a3.b_2 = composer.G(s0_2.e_4)
                val layoutDirection: a3.j_2 = composer.G(s0_2.k_3)
                val viewConfiguration: e2_2 = composer.G(s0_2.o_3)
                val constructor: xi.a_2<g2.f_2> = g2.f_2.a_2.b_4
                val skippable: q_2<z1_2<g2.f_2>, a1.g_2, Int, n_2> = e2.q_2.b(clickable)
                // Unless v() returns an a1.d_2, x9_2.D() runs and then NullPointerException is
                // thrown.
                if (composer.v() !is a1.d_2) {
                    x9_2.D()
                    throw NullPointerException()
                }
                composer.s()
                if (composer.m()) {
                    composer.l(constructor)
                } else {
                    composer.F()
                }
                composer.u()
                q2_2.e(composer, measurePolicy, g2.f_2.a_2.e_4)
                q2_2.e(composer, density, g2.f_2.a_2.d_4)
                q2_2.e(composer, layoutDirection, g2.f_2.a_2.f)
                val updater = p_2.a(composer, viewConfiguration, g2.f_2.a_2.g, composer)
                (skippable as h1.b_2).S(updater, composer, 0)
                composer.e(2058660585)
                composer.e(-2137368960)
                // This moves the transaction bits into the first-parameter slot and sets bit 8.
                // For example, rowDirty 32 gives 4 | 8 = 12, and 16 gives 2 | 8 = 10.
                TransactionRow(transaction, composer, ((rowDirty shr 3) and 0xe) or 8)
                composer.L()
                composer.L()
                composer.M()
                composer.L()
                composer.L()
                // The divider uses 32f where the row itself uses 16f. It is drawn only when
                // showDivider is true.
                if (transaction.showDivider) {
                    val dividerColor = ThemeColors.divider
                    k1_2.a(c1_2.T(companion, 32f, 0.0f, 2), dividerColor, 0.0f, 0.0f, composer, 6, 12)
                }
            }
        }
        return n_2.a
    }
}
