package app.coin.detail

import app.market.api.TimeInterval

/**
 * Click handler that always reports SEVEN_DAYS to the interval callback.
 */
class SevenDaysSelectAction(val onIntervalSelected: (TimeInterval) -> Unit) : () -> Unit {
    override fun invoke() {
        onIntervalSelected(TimeInterval.SEVEN_DAYS)
    }
}
