package fees.model

import app.base.Result
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import java.lang.reflect.ParameterizedType
import java.lang.reflect.WildcardType
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * FeeService over Retrofit and Gson as the DI builds it, at a local server. A 2xx body is read as
 * Result.Success (in the app NetworkResultCallAdapterFactory does that; it waits for the logger).
 */
fun feeService(baseUrl: String): FeeService {
    val gson = GsonBuilder().registerTypeHierarchyAdapter(Result::class.java, JsonDeserializer { json, type, context ->
        val data = (type as ParameterizedType).actualTypeArguments[0].let { if (it is WildcardType) it.upperBounds[0] else it }
        Result.Success<Any>(context.deserialize(json, data), emptyMap())
    }).create()
    return Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create(gson)).build()
        .create(FeeService::class.java)
}
