package app.solvatro.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import q9.f

class BottomSheetPagesContent(
    val pages: List<HomePage>,
    val pagerState: q9.j_2
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
            val page = pagerState.f()
            // pages must have an entry for every index pagerState.f() can return, or this indexing
            // throws.
            pages[page].sheetContent.invoke(scope)
    }
}
