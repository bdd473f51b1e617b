/*
 * Gson-mapped price bar for one key: nullable open, high, low, close, volume and market cap, with
 * the timestamp left as a string.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class OhlcvQuote(
    @SerializedName("open") val open: Double?,
    @SerializedName("high") val high: Double?,
    @SerializedName("low") val low: Double?,
    @SerializedName("close") val close: Double?,
    @SerializedName("volume") val volume: Double?,
    @SerializedName("market_cap") val marketCap: Double?,
    @SerializedName("timestamp") val timestamp: String,
)
