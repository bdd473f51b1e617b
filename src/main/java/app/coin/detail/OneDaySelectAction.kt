package app.coin.detail

import app.market.api.TimeInterval

/**
 * Click handler that always reports ONE_DAY to the interval callback.
 */
class OneDaySelectAction(val onIntervalSelected: (TimeInterval) -> Unit) : () -> Unit {
    override fun invoke() {
        onIntervalSelected(TimeInterval.ONE_DAY)
    }
}
