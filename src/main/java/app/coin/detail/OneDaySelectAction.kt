/*
 * Callable that reports the one-day TimeRange through onIntervalSelected when invoked.
 */
package app.coin.detail

import app.market.api.TimeRange

class OneDaySelectAction(val onIntervalSelected: (TimeRange) -> Unit) : () -> Unit {
    override fun invoke() {
        onIntervalSelected(TimeRange.ONE_DAY)
    }
}
