/*
 * Declares the HTTP endpoints for account login, creation, association, status, user data,
 * dictionaries and access requests, each as a suspend function returning Result. Credentials
 * travel in headers: JWTs or tokens go in Authorization or a custom token header, and signed
 * transactions go in X-Authorization-Transaction.
 */
package app.network

import app.api.model.LoginJwt
import app.api.model.Dictionary
import app.api.model.JwtRequestData
import app.api.model.AccountLoginBody
import app.api.model.AccountStatusWrapper
import api.model.CreateAccountBody
import app.api.model.TransactionToken
import app.base.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AccountService {

    @GET("accounts/status")
    suspend fun getAccountStatus(
        @Header("Authorization") token: String?,
    ): Result<AccountStatusWrapper>

    @POST("accounts/login")
    suspend fun login(
        @Header("X-Authorization-Transaction") signedStellarTransaction: String?
    ): Result<LoginJwt>

    /**
     * Here the JWT goes in a header named token, while Authorization carries the public key,
     * unlike the other calls.
     */
    @POST("accounts/associate")
    suspend fun associateAccount(
        @Header("token") jwt: String?,
        @Header("Authorization") publicKey: String?,
        @Body data: AccountLoginBody,
    ): Result<Any>

    /**
     * Each list element becomes its own repeated dictionaries query parameter.
     */
    @GET("dictionaries")
    suspend fun getDictionaries(
        @Header("Authorization") token: String?,
        @Query("dictionaries") parameters: List<String>,
    ): Result<Dictionary>

    /**
     * Sends no body; the call carries only the Authorization header.
     */
    @POST("users/email")
    suspend fun updateUserEmail(
        @Header("Authorization") jwt: String?,
    ): Result<Unit>

    @POST("accounts/create")
    suspend fun createAccount(
        @Header("X-Authorization-Transaction") signedStellarTransaction: String?,
        @Body body: CreateAccountBody,
    ): Result<Any>

    /** The personal and address details of an onboarding account; the account is verified once they are in. */
    @POST("users/details")
    suspend fun submitUserDetails(
        @Header("Authorization") jwt: String?,
        @Body details: Map<String, String>,
    ): Result<Any>

    /**
     * The key is inserted into the path and URL-encoded by Retrofit.
     */
    @GET("access/request/{stellar_public_key}")
    suspend fun getAccessRequest(
        @Path("stellar_public_key") stellarPublicKey: String,
    ): Result<TransactionToken>

    @POST("access/request/")
    suspend fun submitAccessRequest(
        @Body body: JwtRequestData,
    ): Result<Unit>

}
