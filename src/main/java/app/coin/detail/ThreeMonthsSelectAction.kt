/*
 * Callable that reports the three-month TimeRange through onIntervalSelected each time it is
 * invoked.
 */
package app.coin.detail

import app.market.api.TimeRange

class ThreeMonthsSelectAction(val onIntervalSelected: (TimeRange) -> Unit) : () -> Unit {
    override fun invoke() {
        onIntervalSelected(TimeRange.THREE_MONTHS)
    }
}
