/*
 * Holds one period's four optional timestamps and a non-null map of PriceQuote values by string
 * key.
 */
package api.model

import ff.b_2

data class PeriodStats(
        @b_2("open_timestamp")
        val openTimestamp: String?,
        @b_2("high_timestamp")
        val highTimestamp: String?,
        @b_2("low_timestamp")
        val lowTimestamp: String?,
        @b_2("close_timestamp")
        val closeTimestamp: String?,
        @b_2("quote")
        val quote: Map<String, PriceQuote>
) {
    /**
     * Printed as CoinStats, with each PriceQuote in the map shown in its CoinQuote form.
     */
    override fun toString(): String =
            "CoinStats(openTimestamp=$openTimestamp, highTimestamp=$highTimestamp, " +
                    "lowTimestamp=$lowTimestamp, closeTimestamp=$closeTimestamp, quote=$quote)"
}
