package app.coin.detail

import app.market.api.TimeInterval

/**
 * Click handler that always reports ONE_HOUR to the interval callback.
 */
class OneHourSelectAction(val onIntervalSelected: (TimeInterval) -> Unit) : () -> Unit {
    override fun invoke() {
        onIntervalSelected(TimeInterval.ONE_HOUR)
    }
}
