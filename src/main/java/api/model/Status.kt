package api.model

import json.JsonKey

/**
 * All fields are non-nullable, errorMessage included.
 */
data class Status(
    @JsonKey("credit_count") val creditCount: Int,
    @JsonKey("elapsed") val elapsed: Int,
    @JsonKey("error_code") val errorCode: Int,
    @JsonKey("error_message") val errorMessage: String,
    @JsonKey("timestamp") val timestamp: String
)
