package fees.model

import app.base.Result
import com.google.gson.annotations.SerializedName
import com.veldelia.crypto.service.JsonRpc
import com.veldelia.crypto.service.JsonRpcResponse
import java.math.BigInteger
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The Blockdaemon API (base https://svc.blockdaemon.com/universal/): fee estimates and account
 * balances of its Ubiquity REST API under v1/{protocol}/{network}, and the node's JSON-RPC at the
 * absolute url {protocol}/{network}/native. network is what Coin.networkName gives.
 */
interface FeeService {
    @GET("v1/ethereum/{network}/tx/estimate_fee")
    suspend fun getEthereumFeeEstimate(@Path("network") network: String): Result<FeeEstimate<FeeAmount>>

    /** maxTotalFee is a rate in satoshi per vbyte. */
    @GET("v1/bitcoin/{network}/tx/estimate_fee")
    suspend fun getBitcoinFeeEstimate(@Path("network") network: String): Result<FeeEstimate<Double>>

    /** assets: an asset path such as "ethereum/native/eth" or "ethereum/erc-20/{contract}". */
    @GET("v1/ethereum/{network}/account/{address}")
    suspend fun getEthereumAccountAssets(
        @Path("network") network: String,
        @Path("address") address: String,
        @Query("assets") assets: String
    ): Result<List<AccountAsset>>

    @POST
    suspend fun postJsonRpc(@Url url: String, @Body content: JsonRpc): Result<JsonRpcResponse>

    @GET("v1/{protocol}/{network}/account/{address}/txs")
    suspend fun getAccountTransactions(
        @Path("protocol") protocol: String,
        @Path("network") network: String,
        @Path("address") address: String,
        @Query("page_size") pageSize: Int,
        @Query("order") order: String,
        @Query("assets") assets: String
    ): Result<api.model.ApiCryptoTransactions>
}

class FeeEstimate<T>(val fees: Fees<T>)

class Fees<T>(val maxTotalFee: T)

/** A gas price in wei. */
class FeeAmount(val amount: BigInteger)

class AccountAsset(
    @SerializedName("confirmed_balance") val confirmedBalance: String?,
    val currency: AssetCurrency?
)

class AssetCurrency(val decimals: Int)
