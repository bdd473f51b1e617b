package app.market

import android.app.Application
import android.content.pm.ActivityInfo
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import app.base.NetworkResultCallAdapterFactory
import app.market.api.CryptoApi
import org.junit.rules.ExternalResource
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

// The compose rule starts a ComponentActivity, which the app's manifest doesn't declare: this rule declares it.
fun composeHost() = object : ExternalResource() {
    override fun before() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply {
            name = ComponentActivity::class.java.name
            packageName = app.packageName
        })
    }
}
