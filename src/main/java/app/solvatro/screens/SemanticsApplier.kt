/*
 * Semantics block that attaches a constraint layout Measurer as the design info provider. The
 * file-level suppressions allow use of that library's non-public property and type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.solvatro.screens

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/**
 * Exposes the constraint layout measurer through semantics.
 */
class SemanticsApplier(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(x: SemanticsPropertyReceiver) {
        x.designInfoProvider = measurer
    }
}
