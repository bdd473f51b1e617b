/*
 * Pairs a Status with CoinInfoData lists keyed by string; toString labels it
 * CoinMarketPerformance.
 */
package api.model

import ff.b_2

data class CoinInfoResponse(
        @b_2("status")
        val status: Status,
        @b_2("data")
        val coinInfoData: Map<String, List<CoinInfoData>>
) {
    override fun toString(): String =
            "CoinMarketPerformance(status=$status, coinInfoData=$coinInfoData)"
}
