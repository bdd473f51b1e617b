package app.solvatro.screens

import kotlinx.coroutines.launch

class PageSelectedListener(
    val scope: ml.c0_2,
    val pagerState: q9.j_2,
) : (Int) -> Unit {

    override fun invoke(page: Int) {
        // Each page change starts a new ScrollToPageCoroutine in scope; earlier ones are not
        // cancelled here.
        scope.launch { ScrollToPageCoroutine(pagerState, page, null).invoke(this) }
    }
}
