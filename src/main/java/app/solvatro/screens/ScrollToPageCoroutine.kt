package app.solvatro.screens

// Scrolls the pager to the selected page.
class ScrollToPageCoroutine(
    val pagerState: q9.j_2,
    val page: Int,
    completion: oi.d_2<in ScrollToPageCoroutine>?,
) : suspend (ml.c0_2) -> Unit {

    override suspend fun invoke(scope: ml.c0_2) {
            pagerState.animateScrollToPage(page, 0.0f)
    }
}
