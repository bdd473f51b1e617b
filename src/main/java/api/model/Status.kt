/*
 * Gson-mapped response status: credit count, elapsed value, error code and message, and a
 * timestamp string, all taken as sent.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class Status(
    @SerializedName("credit_count") val creditCount: Int,
    @SerializedName("elapsed") val elapsed: Int,
    @SerializedName("error_code") val errorCode: Int,
    @SerializedName("error_message") val errorMessage: String,
    @SerializedName("timestamp") val timestamp: String
)
