/*
 * Holds a coin's nullable identity and update fields, plus a non-null map of PeriodStats by string
 * key.
 */
package api.model

import ff.b_2

data class CoinInfoData(
        @b_2("id")
        val id: String?,
        @b_2("name")
        val name: String?,
        @b_2("symbol")
        val symbol: String?,
        @b_2("last_updated")
        val lastUpdated: String?,
        @b_2("periods")
        val periods: Map<String, PeriodStats>
) {
    /**
     * Printed under the label CurrencyStatsInfo.
     */
    override fun toString(): String =
            "CurrencyStatsInfo(id=$id, name=$name, symbol=$symbol, lastUpdated=$lastUpdated, periods=$periods)"
}
