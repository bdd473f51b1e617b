package app.solvatro.screens

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class BottomSheetPagesContent(
    val pages: List<HomePage>,
    val pagerState: q9.j_2
) : Lambda<Unit>(3), Function3<n0.q_2, Composer, Int, Unit> {
    override fun invoke(scope: n0.q_2, composer: Composer, intValue: Int) {
        // Runs the body unless these changed bits equal 16 and the composer allows skipping; in
        // that case the group is skipped.
        if ((intValue and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val page = pagerState.f()
            // pages must have an entry for every index pagerState.f() can return, or this indexing
            // throws.
            pages[page].sheetContent.invoke(l1.h_2.a_2.A, composer, 6)
        }
    }
}
