package app.solvatro.screens

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PageSelectedListener(
    val scope: CoroutineScope,
    val pagerState: PagerState,
) : (Int) -> Unit {

    override fun invoke(page: Int) {
        // Each page change starts a new ScrollToPageCoroutine in scope; earlier ones are not
        // cancelled here.
        scope.launch { ScrollToPageCoroutine(pagerState, page, null).invoke(this) }
    }
}
