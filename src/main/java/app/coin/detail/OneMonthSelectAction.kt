package app.coin.detail

import app.market.api.TimeInterval

/**
 * Click handler that always reports ONE_MONTH to the interval callback.
 */
class OneMonthSelectAction(val onIntervalSelected: (TimeInterval) -> Unit) : () -> Unit {
    override fun invoke() {
        onIntervalSelected(TimeInterval.ONE_MONTH)
    }
}
