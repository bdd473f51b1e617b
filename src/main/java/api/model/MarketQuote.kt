/*
 * Holds market figures for one currency: every numeric field is a non-null Double and lastUpdated
 * is a String, so every figure must be present to build one.
 */
package api.model

import ff.b_2

/**
 * Equality and hashCode come from all ten constructor values, with the Doubles compared exactly.
 */
data class MarketQuote(
        @b_2("fully_diluted_market_cap")
        val fullyDilutedMarketCap: Double,
        @b_2("last_updated")
        val lastUpdated: String,
        @b_2("market_cap")
        val marketCap: Double,
        @b_2("market_cap_dominance")
        val marketCapDominance: Double,
        @b_2("percent_change_1h")
        val percentChange1h: Double,
        @b_2("percent_change_24h")
        val percentChange24h: Double,
        @b_2("percent_change_7d")
        val percentChange7d: Double,
        @b_2("price")
        val price: Double,
        @b_2("volume_24h")
        val volume24h: Double,
        @b_2("volume_change_24h")
        val volumeChange24h: Double
) {
    /**
     * Printed under the label MarketCurrency, listing all ten fields in declaration order.
     */
    override fun toString(): String =
            "MarketCurrency(fullyDilutedMarketCap=$fullyDilutedMarketCap, lastUpdated=$lastUpdated, " +
                    "marketCap=$marketCap, marketCapDominance=$marketCapDominance, " +
                    "percentChange1h=$percentChange1h, percentChange24h=$percentChange24h, " +
                    "percentChange7d=$percentChange7d, price=$price, volume24h=$volume24h, " +
                    "volumeChange24h=$volumeChange24h)"
}
