package app.progress

import ki.n_2
import xi.r_2

object ProgressComposables {
    @Suppress("UNCHECKED_CAST")
    var OnProgress: r_2<ProgressIndicatorState, a3.d_2, a1.g_2, Int, n_2> =
        nc.d_2.k(-1555165631, false, ProgressArcContent) as r_2<ProgressIndicatorState, a3.d_2, a1.g_2, Int, n_2>

    object ProgressArcContent : yi.k_2(4), r_2<Any?, Any?, Any?, Any?, Any?> {
        override fun i0(stateValue: Any?, sizeValue: Any?, composerValue: Any?, changedValue: Any?): Any? {
            val state = stateValue as ProgressIndicatorState
            val size = (sizeValue as a3.d_2).A
            val composer = composerValue as a1.g_2
            val changed = (changedValue as Number).toInt()
            val stateDirty: Int
            if ((changed and 0xe) == 0) {
                stateDirty = (if (composer.O(state)) 4 else 2) or changed
            } else {
                stateDirty = changed
            }
            val dirty = if ((changed and 0x70) == 0) stateDirty or (if (composer.g(size)) 32 else 16) else stateDirty
            // 146 is 2 + 16 + 128: state and size are both in the 2 state, bit 0 is clear, and t()
            // is true.
            if ((dirty and 0x2db) == 146 && composer.t()) {
                composer.B()
            } else {
                ProgressArc(
                    state, size, null, false, false, false, 0L, 0L, null, 0.0f, false, 0.0f, composer,
                    (dirty and 0xe) or (dirty and 0x70), 0, 4092
                )
            }
            return n_2.a
        }
    }
}
