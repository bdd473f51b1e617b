package app.coin.detail

import app.market.api.TimeInterval

/**
 * Click handler that always reports THREE_MONTHS to the interval callback.
 */
class ThreeMonthsSelectAction(val onIntervalSelected: (TimeInterval) -> Unit) : () -> Unit {
    override fun invoke() {
        onIntervalSelected(TimeInterval.THREE_MONTHS)
    }
}
