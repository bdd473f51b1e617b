/*
 * Declares the device-side HTTP endpoints: device authorization lookup, device registration, JWT
 * requests and a latest-block query. Each is a suspend function returning Result and takes a
 * non-null Authorization header.
 */
package app.network

import app.api.model.BlockchainBlock
import app.api.model.CryptoAnchorServiceData
import app.api.model.CryptoAnchorServiceDeviceIdData
import app.api.model.DeviceIdData
import app.base.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface DeviceService {

    @GET("device/authorization/{authId}")
    suspend fun getDeviceAuthorization(
        @Header("Authorization") authToken: String,
        @Path("authId") authId: String,
    ): Result<CryptoAnchorServiceDeviceIdData>

    @GET("authentication/requestJWT")
    suspend fun requestJwt(
        @Header("Authorization") token: String,
    ): Result<CryptoAnchorServiceData>

    /**
     * Same request and response types as requestJwt; only the path prefix differs.
     */
    @GET("blockchainapi/authentication/requestJWT")
    suspend fun requestBlockchainJwt(
        @Header("Authorization") token: String,
    ): Result<CryptoAnchorServiceData>

    /**
     * The device data is serialized as the request body, sent alongside the token header.
     */
    @POST("device")
    suspend fun registerDevice(
        @Header("Authorization") token: String,
        @Body deviceData: DeviceIdData,
    ): Result<Unit>

    @GET("blockchainapi/bitcoin/mainnet/latestblock")
    suspend fun getLatestBlock(
        @Header("Authorization") token: String,
        @Query("offset") offset: Int,
    ): Result<BlockchainBlock>

}
