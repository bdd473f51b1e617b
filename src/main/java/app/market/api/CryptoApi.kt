/*
 * Retrofit service whose suspend GET calls fetch coin metadata, latest listings, price-performance
 * stats, historical quotes, price conversions and OHLCV history, with every argument sent as a
 * query parameter on the relative path.
 */
package app.market.api

import api.model.CoinInfoResponse
import api.model.CoinMarketCapInfo
import api.model.HistoricalQuotesResponse
import api.model.LatestListingsResponse
import api.model.OhlcvResponse
import app.base.Result
import com.veldelia.crypto.portfolio.conversions.CMCResponse
import com.veldelia.crypto.portfolio.conversions.ConversionResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface CryptoApi {

    @GET("cryptocurrency/info")
    suspend fun getCoinInfo(@Query("id") id: String): Result<CoinMarketCapInfo>

    @GET("cryptocurrency/listings/latest")
    suspend fun getListings(): Result<LatestListingsResponse>

    @GET("cryptocurrency/price-performance-stats/latest")
    suspend fun getPricePerformanceStats(
        @Query("symbol") symbol: String,
        @Query("time_period") timePeriod: String,
        @Query("convert") convert: String
    ): Result<CoinInfoResponse>

    @GET("cryptocurrency/quotes/historical")
    suspend fun getHistoricalQuotes(
        @Query("symbol") symbol: String,
        @Query("interval") interval: String,
        @Query("time_start") timeStart: String,
        @Query("convert") convert: String,
        @Query("count") count: Int
    ): Result<HistoricalQuotesResponse>

    /**
     * Unlike the other calls, this returns CMCResponse rather than Result and takes the amount as
     * a string.
     */
    @GET("tools/price-conversion")
    suspend fun convertPrice(
        @Query("amount") amount: String,
        @Query("id") id: String,
        @Query("convert_id") convertId: String
    ): CMCResponse<ConversionResponse>

    /**
     * Retrofit leaves a null count out of the query string instead of sending it empty.
     */
    @GET("cryptocurrency/ohlcv/historical")
    suspend fun getOhlcv(
        @Query("symbol") symbol: String,
        @Query("time_period") timePeriod: String,
        @Query("convert") convert: String,
        @Query("count") count: Int?
    ): Result<OhlcvResponse>
}
