/*
 * Callable that reports the one-month TimeRange through onIntervalSelected when invoked.
 */
package app.coin.detail

import app.market.api.TimeRange

class OneMonthSelectAction(val onIntervalSelected: (TimeRange) -> Unit) : () -> Unit {
    override fun invoke() {
        onIntervalSelected(TimeRange.ONE_MONTH)
    }
}
