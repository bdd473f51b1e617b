package api.model

import json.JsonKey

/**
 * Maps snake_case JSON keys onto fields. platform and the two self-reported fields are typed Any,
 * so they accept any JSON shape.
 */
data class MarketData(
    @JsonKey("circulating_supply")
    val circulatingSupply: Double,
    @JsonKey("cmc_rank")
    val cmcRank: Int,
    @JsonKey("date_added")
    val dateAdded: String,
    @JsonKey("id")
    val id: Int,
    @JsonKey("last_updated")
    val lastUpdated: String,
    @JsonKey("max_supply")
    val maxSupply: Double,
    @JsonKey(value = "name")
    val name: String,
    @JsonKey("num_market_pairs") val numMarketPairs: Int,
    @JsonKey("platform") val platform: Any,
    @JsonKey("quote") val quote: Map<String, MarketQuote>,
    @JsonKey("self_reported_circulating_supply") val selfReportedCirculatingSupply: Any,
    @JsonKey("self_reported_market_cap") val selfReportedMarketCap: Any,
    @JsonKey("slug") val slug: String,
    @JsonKey("symbol") val symbol: String,
    @JsonKey("tags") val tags: List<String>,
    @JsonKey("total_supply") val totalSupply: Double
)
