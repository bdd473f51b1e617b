package api.model

import ff.b_2

/** The answer of cryptocurrency/info: each coin's identity and logo, keyed by the id asked for. */
data class CoinMarketCapInfo(
    @field:b_2("data") val data: Map<String, CoinInfo>,
) {
    data class CoinInfo(
        @field:b_2("id") val id: Int,
        @field:b_2("name") val name: String,
        @field:b_2("symbol") val symbol: String,
        @field:b_2("logo") val logo: String?,
    )
}
