/*
 * Gson-mapped snapshot: CurrencySnapshot values by string key plus a raw timestamp.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class Quotes(
    @SerializedName("quote") val quote: Map<String, CurrencySnapshot>,
    @SerializedName("timestamp") val timestamp: String,
)
