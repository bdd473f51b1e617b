package api.model

import json.JsonKey

/**
 * Every price field may be null. Only timestamp is required.
 */
data class OhlcvQuote(
    @JsonKey("open") val open: Double?,
    @JsonKey("high") val high: Double?,
    @JsonKey("low") val low: Double?,
    @JsonKey("close") val close: Double?,
    @JsonKey("volume") val volume: Double?,
    @JsonKey("market_cap") val marketCap: Double?,
    @JsonKey("timestamp") val timestamp: String,
)
