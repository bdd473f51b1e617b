/*
 * Gson-mapped period with optional open, close, high and low times as strings, and one OhlcvQuote
 * per string key.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class OhlcvQuotes(
    @SerializedName("time_open") val timeOpen: String?,
    @SerializedName("time_close") val timeClose: String?,
    @SerializedName("time_high") val timeHigh: String?,
    @SerializedName("time_low") val timeLow: String?,
    @SerializedName("quote") val quote: Map<String, OhlcvQuote>,
)
