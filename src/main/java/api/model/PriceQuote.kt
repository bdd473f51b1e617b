/*
 * Holds open, high, low and close prices, each paired with its own timestamp, plus percent and
 * price change; every field is nullable, so callers must handle absent values.
 */
package api.model

import ff.b_2

data class PriceQuote(
        @b_2("open")
        val open: Double?,
        @b_2("open_timestamp")
        val openTimestamp: String?,
        @b_2("high")
        val high: Double?,
        @b_2("high_timestamp")
        val highTimestamp: String?,
        @b_2("low")
        val low: Double?,
        @b_2("low_timestamp")
        val lowTimestamp: String?,
        @b_2("close")
        val close: Double?,
        @b_2("close_timestamp")
        val closeTimestamp: String?,
        @b_2("percent_change")
        val percentChange: Double?,
        @b_2("price_change")
        val priceChange: Double?
) {
    /**
     * Printed as CoinQuote, which is also how it appears inside a PeriodStats string.
     */
    override fun toString(): String =
            "CoinQuote(open=$open, openTimestamp=$openTimestamp, high=$high, highTimestamp=$highTimestamp, " +
                    "low=$low, lowTimestamp=$lowTimestamp, close=$close, closeTimestamp=$closeTimestamp, " +
                    "percentChange=$percentChange, priceChange=$priceChange)"
}
