/*
 * Callable that reports the one-hour TimeRange through onIntervalSelected when invoked.
 */
package app.coin.detail

import app.market.api.TimeRange

class OneHourSelectAction(val onIntervalSelected: (TimeRange) -> Unit) : () -> Unit {
    override fun invoke() {
        onIntervalSelected(TimeRange.ONE_HOUR)
    }
}
