/*
 * Holds a coin's nullable id, name and symbol with a non-null list of OhlcvQuotes; toString labels
 * it CoinMarketOHLCVData.
 */
package api.model

import ff.b_2

data class OhlcvCoin(
        @b_2("id")
        val id: String?,
        @b_2("name")
        val name: String?,
        @b_2("symbol")
        val symbol: String?,
        @b_2("quotes")
        val quotes: List<OhlcvQuotes>
) {
    override fun toString(): String =
            "CoinMarketOHLCVData(id=$id, name=$name, symbol=$symbol, quotes=$quotes)"
}
