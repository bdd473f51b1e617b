/*
 * Adds ten identical shimmer placeholder items to a lazy list, each drawn by
 * MarketComposables.itemContent.
 */
package app.market

import androidx.compose.foundation.lazy.LazyListScope

object PlaceholderListBuilder : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        repeat(10) {
            scope.item(content = MarketComposables.itemContent)
        }
    }
}
