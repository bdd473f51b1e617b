/*
 * Gson-mapped record for one listed asset: supply figures, rank, id, name, slug, symbol, tags and
 * timestamps kept as raw strings, plus a map of MarketQuote values by string key. Gson fills the
 * fields by reflection from the JSON names given in @SerializedName.
 */
package api.model

import com.google.gson.annotations.SerializedName

/**
 * The platform and self-reported fields are typed Any, so they hold whatever generic value Gson
 * builds from the JSON, such as a map, number, string or null.
 */
data class MarketData(
    @SerializedName("circulating_supply")
    val circulatingSupply: Double,
    @SerializedName("cmc_rank")
    val cmcRank: Int,
    @SerializedName("date_added")
    val dateAdded: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("last_updated")
    val lastUpdated: String,
    @SerializedName("max_supply")
    val maxSupply: Double,
    @SerializedName(value = "name")
    val name: String,
    @SerializedName("num_market_pairs") val numMarketPairs: Int,
    @SerializedName("platform") val platform: Any,
    @SerializedName("quote") val quote: Map<String, MarketQuote>,
    @SerializedName("self_reported_circulating_supply") val selfReportedCirculatingSupply: Any,
    @SerializedName("self_reported_market_cap") val selfReportedMarketCap: Any,
    @SerializedName("slug") val slug: String,
    @SerializedName("symbol") val symbol: String,
    @SerializedName("tags") val tags: List<String>,
    @SerializedName("total_supply") val totalSupply: Double
)
