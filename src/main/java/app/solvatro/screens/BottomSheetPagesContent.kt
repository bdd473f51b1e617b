package app.solvatro.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.google.accompanist.pager.PagerState

class BottomSheetPagesContent(
    val pages: List<HomePage>,
    val pagerState: PagerState
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
            val page = pagerState.currentPage
            // pages must have an entry for every index pagerState.currentPage can return, or this indexing
            // throws.
            pages[page].sheetContent.invoke(scope)
    }
}
