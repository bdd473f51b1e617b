/*
 * Pairs a Status with a Listing list; toString labels the list marketData, not listings.
 */
package api.model

import ff.b_2

data class LatestListingsResponse(
        @b_2("data")
        val listings: List<Listing>,
        @b_2("status")
        val status: Status
) {
    override fun toString(): String =
            "CoinMarketCapLatestListings(marketData=$listings, status=$status)"
}
