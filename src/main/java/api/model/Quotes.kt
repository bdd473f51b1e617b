package api.model

import json.JsonKey

/**
 * Holds one snapshot per key of the JSON quote object, all sharing one timestamp.
 */
data class Quotes(
    @JsonKey("quote") val quote: Map<String, CurrencySnapshot>,
    @JsonKey("timestamp") val timestamp: String,
)
