package di

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks the market-data back end for JSON on every call.
 */
class AppInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}
