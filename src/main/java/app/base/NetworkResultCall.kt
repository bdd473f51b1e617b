/*
 * Wraps a Retrofit Call so that asynchronous calls report every outcome as a Result inside a
 * successful Response. Server responses go through handleResult, and transport failures become
 * Result.Failure. All other Call methods forward to the wrapped delegate.
 */
package app.base

import kotlinx.coroutines.runBlocking
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class NetworkResultCall<T>(private val delegate: Call<T>) : Call<Result<T>> {
    override fun cancel() = delegate.cancel()
    override fun isCanceled(): Boolean = delegate.isCanceled
    override fun request(): Request = delegate.request()
    override fun enqueue(callback: Callback<Result<T>>) = delegate.enqueue(EnqueueCallback(callback))
    /**
     * The delegate is cloned as well, because a Retrofit call can run only once, and the copy gets
     * its own wrapper.
     */
    override fun clone(): Call<Result<T>> = NetworkResultCall(delegate.clone())
    override fun isExecuted(): Boolean = delegate.isExecuted
    override fun execute(): Response<Result<T>> = throw UnsupportedOperationException()
    override fun timeout(): Timeout = delegate.timeout()

    private inner class EnqueueCallback(
        private val callback: Callback<Result<T>>
    ) : Callback<T> {
        // Every outcome is delivered as a successful response carrying a Result
        override fun onResponse(call: Call<T>, response: Response<T>) =
            runBlocking {
                // runBlocking lets the suspend handleResult run inside this non-suspend callback.
                // The block only returns the response that has already arrived.
                callback.onResponse(
                    this@NetworkResultCall,
                    Response.success(handleResult { response })
                )
            }

        // Network and conversion errors arrive here but are still passed to onResponse, so this
        // wrapper never calls the caller's onFailure.
        override fun onFailure(call: Call<T>, t: Throwable) {
            callback.onResponse(
                this@NetworkResultCall,
                Response.success(Result.Failure(t))

            )
        }
    }
}
