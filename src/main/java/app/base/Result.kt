/*
 * Outcome of a call: data with response headers, a thrown exception, or an HTTP error code with a
 * message and an optional body.
 */
package app.base

sealed class Result<out T> {
    class Success<out T>(val data: T, val headers: Map<String, List<String>>) : Result<T>()

    class Failure<T>(val exception: Throwable) : Result<T>()

    class HttpError<T>(val code: Int, val message: String, val errorBody: String?) : Result<T>()
}
