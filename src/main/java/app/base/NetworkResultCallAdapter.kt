/*
 * A Retrofit call adapter that reports the given body type and wraps each call so it yields Result
 * values.
 */
package app.base

import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type

internal class NetworkResultCallAdapter<R>(
    private val responseType: Type
) : CallAdapter<R, Call<Result<R>>> {

    override fun responseType() = responseType

    override fun adapt(call: Call<R>): Call<Result<R>> = NetworkResultCall(call)
}
