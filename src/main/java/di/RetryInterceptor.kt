package di

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Tries a call that fails to reach the server (an IOException) up to three times in all; the last failure is thrown.
 */
class RetryInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var failure: IOException? = null
        repeat(3) {
            try {
                return chain.proceed(chain.request())
            } catch (e: IOException) {
                failure = e
            }
        }
        throw failure!!
    }
}
