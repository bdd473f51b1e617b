package di

import logging.Logger
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each call's method, URL and answer code.
 */
class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(request).also { Logger.log("${request.method} ${request.url} -> ${it.code}") }
    }
}
