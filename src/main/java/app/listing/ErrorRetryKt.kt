package app.listing

import a1.q2_2
import a1.x1_2
import a1.z1_2
import androidx.activity.l_2
import androidx.compose.ui.platform.e2_2
import androidx.compose.ui.platform.s0_2
import app.components.PrimaryButton
import bb.x9_2
import com.veldelia.R
import e2.b0_2
import k0.n1_2
import ki.n_2
import text.layout.z_2
import n0.g1_2
import n0.p_2
import app.callbacks.c1_2
import w0.n7_2
import w0.r7_2
import w0.x0
import xi.q_2

/**
 * Shows an error icon, the message and a try-again button. Bit 1 of defaults swaps messageRes for
 * something_went_again, and bit 2 marks onTryAgainClick as 0x30 without comparing it.
 */
fun showErrorWithRetry(
    messageRes: Int,
    onTryAgainClick: xi.a_2<n_2>,
    composer: a1.g_2,
    changed: Int,
    defaults: Int
) {
    var message = messageRes
    var dirty = changed
    val restartComposer: a1.g_2 = composer.q(552187439)
    if ((changed and 0xe) == 0) {
        val messageDirty: Int
        // A message that will be replaced by the default is never compared and always counts as 2.
        if ((defaults and 1) == 0 && restartComposer.i(message)) {
            messageDirty = 4
        } else {
            messageDirty = 2
        }
        dirty = messageDirty or changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or if (restartComposer.O(onTryAgainClick)) 32 else 16
    }
    // 0x5b keeps bits 0, 1, 3, 4 and 6; 18 is 2 + 16, so both parameters must be in the 2 state.
    if ((dirty and 0x5b) == 18 && restartComposer.t()) {
        restartComposer.B()
    } else {
        restartComposer.p()
        // Bit 0 of changed is set by the restart at 248. In that case the default is not
        // reapplied, and the message captured by the restart is already the default.
        if ((changed and 1) != 0 && !restartComposer.E()) {
            restartComposer.B()
            if ((defaults and 1) != 0) {
                // Clearing the message bits means the text lookup at 218 gets 0 for a defaulted
                // message.
                dirty = dirty and 0xe.inv()
            }
        } else if ((defaults and 1) != 0) {
            // Default message when none is given
            message = R.string.something_went_again
            dirty = dirty and 0xe.inv()
        }
        restartComposer.N()
        val companion = l1.h_2.a_2.A
        val modifier: l1.h_2 = c1_2.V(g1_2.j(companion, 0.0f, 1), 0.0f, 85f, 0.0f, 0.0f, 13)
        val verticalArrangement: n0.d_2.e_2 = n0.d_2.f
        val horizontalAlignment: l1.a_2.b_2 = l1.a_2.a_3.l
        restartComposer.e(-483455358)
        val measurePolicy: b0_2 = p_2.a(verticalArrangement, horizontalAlignment, restartComposer, 54)
        restartComposer.e(-1323940314)
        val density: a3.b_2 = restartComposer.G(s0_2.e_4)
        val layoutDirection: a3.j_2 = restartComposer.G(s0_2.k_3)
        val viewConfiguration: e2_2 = restartComposer.G(s0_2.o_3)
        val constructor: xi.a_2<g2.f_2> = g2.f_2.a_2.b_4
        val skippable: q_2<z1_2<g2.f_2>, a1.g_2, Int, n_2> = e2.q_2.b(modifier)
        if (restartComposer.v() !is a1.d_2) {
            x9_2.D()
            throw NullPointerException()
        }
        restartComposer.s()
        if (restartComposer.m()) {
            restartComposer.l(constructor)
        } else {
            restartComposer.F()
        }
        restartComposer.u()
        q2_2.e(restartComposer, measurePolicy, g2.f_2.a_2.e_4)
        q2_2.e(restartComposer, density, g2.f_2.a_2.d_4)
        q2_2.e(restartComposer, layoutDirection, g2.f_2.a_2.f)
        val updater = i0.p_2.a(restartComposer, viewConfiguration, g2.f_2.a_2.g, restartComposer)
        (skippable as h1.b_2).S(updater, restartComposer, 0)
        restartComposer.e(2058660585)
        restartComposer.e(-1163856341)
        n1_2.a(
            x9_2.P(R.drawable.ic_error, restartComposer, 0),
            nc.d_2.E(R.string.creation_try_again, restartComposer, 0), c1_2.R(companion, 4f), null, null, 0.0f, null,
            restartComposer, 392, 120
        )
        l_2.f(g1_2.k(companion, 8f), restartComposer, 6)
        val text = nc.d_2.E(message, restartComposer, dirty and 0xe)
        val textStyle: z_2 = restartComposer.G(r7_2.a_5).i
        n7_2.c(
            text, null, restartComposer.G(x0.a_5).j(), 0L, null, null, null, 0L, null, x2.h_2(3), 0L, 0, false, 0, null,
            textStyle, restartComposer, 0, 0, 32250
        )
        l_2.f(g1_2.k(companion, 10f), restartComposer, 6)
        val buttonContent: xi.p_2<a1.g_2, Int, n_2> = ErrorRetrySingletons.tryAgainContent
        // A new wrapper is built and stored with H only when O reports onTryAgainClick changed or
        // f() returns a1.g_2.a_2.b. Otherwise PrimaryButton keeps getting the stored instance.
        restartComposer.e(1157296644)
        val clickChanged = restartComposer.O(onTryAgainClick)
        var onClick: Any? = restartComposer.f()
        if (clickChanged || onClick == a1.g_2.a_2.b) {
            onClick = object : yi.k_2(0), xi.a_2<n_2> {
                override fun F(): n_2 {
                    onTryAgainClick.F()
                    return n_2.a
                }
            }
            restartComposer.H(onClick)
        }
        restartComposer.L()
        @Suppress("UNCHECKED_CAST")
        PrimaryButton(null, buttonContent, onClick as xi.a_2<n_2>, restartComposer, 48, 1)
        i0.z_2.a(restartComposer)
    }
    // x() may be null, and then no restart is registered.
    val scope: x1_2? = restartComposer.x()
    if (scope != null) {
        val restartMessage = message
        // The lambda ignores nextChanged. It passes changed or 1 and the same defaults.
        scope.a(object : yi.k_2(2), xi.p_2<a1.g_2, Int, n_2> {
            override fun invoke(nextComposer: a1.g_2, nextChanged: Int): n_2 {
                showErrorWithRetry(restartMessage, onTryAgainClick, nextComposer, changed or 1, defaults)
                return n_2.a
            }
        })
    }
}
