/*
 * Runs a suspend block that returns a Retrofit Response and maps it to a Result, so callers branch
 * on the outcome instead of catching exceptions.
 */
package app.base

import app.logging.logDebug
import retrofit2.HttpException
import retrofit2.Response

internal suspend fun <T> handleResult(block: suspend () -> Response<T>): Result<T> {
    return try {
        val response = block()

        logDebug("response  =  $response")
        val body = response.body()

        val header = response.headers().toMultimap()
        // A 2xx response with a null body, such as a 204, becomes an HttpError with code 204
        // rather than a Success.
        if (response.isSuccessful && body != null) {
            Result.Success(body, header)
        } else {
            with(response.raw()) {
                Result.HttpError(
                    code = code,
                    message = message,
                    errorBody = response.errorBody()?.string()
                )
            }
        }
    } catch (e: HttpException) {
        // An HttpException thrown by the block has no response body to read here, so errorBody
        // stays null.
        Result.HttpError(e.code(), e.message(), null)
    } catch (e: Throwable) {
        Result.Failure(e)
    }
}
