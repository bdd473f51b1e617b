/*
 * Describes one currency with its quotes list; every field is non-null, and the active and fiat
 * flags are Int rather than Boolean.
 */
package api.model

import ff.b_2

data class CurrencyHistory(
        @b_2("id")
        val id: Int,
        @b_2("is_active")
        val isActive: Int,
        @b_2("is_fiat")
        val isFiat: Int,
        @b_2("name")
        val name: String,
        @b_2("quotes")
        val quotes: List<Quotes>,
        @b_2("symbol")
        val symbol: String
) {
    override fun toString(): String =
            "HistoricalData(id=$id, isActive=$isActive, isFiat=$isFiat, name=$name, quotes=$quotes, symbol=$symbol)"
}
