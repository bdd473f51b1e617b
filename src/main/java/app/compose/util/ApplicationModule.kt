package app.compose.util

import app.base.NetworkResultCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The DI graph's application module: the account back end's Retrofit, the shared preferences, the account stores.
 */
class ApplicationModule {
    /** A Retrofit for the base URL whose calls give app.base.Result (JSON through Gson). */
    fun buildRetrofit(baseUrl: String?): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl!!)
        .client(OkHttpClient())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(NetworkResultCallAdapterFactory())
        .build()
}
