package api.model

import json.JsonKey

/**
 * All four time fields are optional. quote holds one OHLCV entry per key of the JSON object.
 */
data class OhlcvQuotes(
    @JsonKey("time_open") val timeOpen: String?,
    @JsonKey("time_close") val timeClose: String?,
    @JsonKey("time_high") val timeHigh: String?,
    @JsonKey("time_low") val timeLow: String?,
    @JsonKey("quote") val quote: Map<String, OhlcvQuote>,
)
