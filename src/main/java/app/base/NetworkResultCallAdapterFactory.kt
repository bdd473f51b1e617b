package app.base

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class NetworkResultCallAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // suspend functions wrap the response type in `Call`
        if (getRawType(returnType) != Call::class.java) {
            // Returning null lets Retrofit try the next registered factory.
            return null
        }

        // check first type parameter for the suspend functions return type
        val responseType = getParameterUpperBound(0, returnType as ParameterizedType)

        // responseType should be a Result<T>
        if (getRawType(responseType) != Result::class.java) return null

        // get the type argument for Result<T>
        responseType as ParameterizedType
        // For Call<Result<User>>, this yields User, the type the converter must produce.
        val resultType = getParameterUpperBound(0, responseType)
        // Any is used because the element type is known only at runtime.
        return NetworkResultCallAdapter<Any>(resultType)
    }
}
