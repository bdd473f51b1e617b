/*
 * Holds one point-in-time reading of a currency: supplies, market cap, price and 24h volume as
 * non-null Double, with the timestamp kept as a String.
 */
package api.model

import ff.b_2

data class CurrencySnapshot(
        @b_2("circulating_supply")
        val circulatingSupply: Double,
        @b_2("market_cap")
        val marketCap: Double,
        @b_2("price")
        val price: Double,
        @b_2("timestamp")
        val timestamp: String,
        @b_2("total_supply")
        val totalSupply: Double,
        @b_2("volume_24h")
        val volume24h: Double
) {
    /**
     * Printed under the label HistoricalCurrency.
     */
    override fun toString(): String =
            "HistoricalCurrency(circulatingSupply=$circulatingSupply, marketCap=$marketCap, price=$price, " +
                    "timestamp=$timestamp, totalSupply=$totalSupply, volume24h=$volume24h)"
}
