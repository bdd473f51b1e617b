/*
 * Pairs a Status with CurrencyHistory lists keyed by string; its text form is labelled
 * CoinMarketCapQuotesHistorical.
 */
package api.model

import ff.b_2

data class HistoricalQuotesResponse(
        @b_2("data")
        val historicalData: Map<String, List<CurrencyHistory>>,
        @b_2("status")
        val status: Status
) {
    override fun toString(): String =
            "CoinMarketCapQuotesHistorical(historicalData=$historicalData, status=$status)"
}
