/*
 * Pairs a Status with OhlcvCoin lists keyed by string; the map itself may be null.
 */
package api.model

import ff.b_2

data class OhlcvResponse(
        @b_2("status")
        val status: Status,
        @b_2("data")
        val coinOhlcvData: Map<String, List<OhlcvCoin>>?
) {
    override fun toString(): String =
            "CoinMarketOHLCV(status=$status, coinOHLCVData=$coinOhlcvData)"
}
