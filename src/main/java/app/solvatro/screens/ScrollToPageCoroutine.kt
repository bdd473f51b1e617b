/*
 * Animates a pager to one fixed page when invoked as a suspend function, so callers launch it in a
 * coroutine.
 */
package app.solvatro.screens

import com.google.accompanist.pager.PagerState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Scrolls the pager to the selected page.
class ScrollToPageCoroutine(
    val pagerState: PagerState,
    val page: Int,
    completion: Continuation<in ScrollToPageCoroutine>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
            // An offset of 0f stops at the page's start, not partway into it.
            pagerState.animateScrollToPage(page, 0.0f)
    }
}
