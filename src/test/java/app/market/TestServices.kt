package app.market

import android.os.Looper
import app.base.NetworkResultCallAdapterFactory
import app.market.api.CryptoApi
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// A service on the given base URL, built as the DI builds the app's Retrofit instances (Gson and the Result adapter).
inline fun <reified T> service(baseUrl: String): T = Retrofit.Builder().baseUrl(baseUrl)
    .addConverterFactory(GsonConverterFactory.create())
    .addCallAdapterFactory(NetworkResultCallAdapterFactory())
    .build().create(T::class.java)

fun cryptoApi(baseUrl: String): CryptoApi = service(baseUrl)

// Runs the main looper until the condition holds (at most 10 s).
fun awaitMain(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

fun tracker(context: android.content.Context) = app.analytics.AppsFlyerTracker(context)
