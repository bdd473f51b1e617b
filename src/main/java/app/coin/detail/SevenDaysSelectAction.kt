/*
 * Callable that reports the seven-day TimeRange through onIntervalSelected when invoked.
 */
package app.coin.detail

import app.market.api.TimeRange

class SevenDaysSelectAction(val onIntervalSelected: (TimeRange) -> Unit) : () -> Unit {
    override fun invoke() {
        onIntervalSelected(TimeRange.SEVEN_DAYS)
    }
}
