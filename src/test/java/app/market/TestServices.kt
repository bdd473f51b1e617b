package app.market

import android.app.Application
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.base.NetworkResultCallAdapterFactory
import app.market.api.CryptoApi
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import kotlin.coroutines.ContinuationInterceptor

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

// The compose nodes the activity's window shows, merged as a user reads them (texts, as StartTest reads them). Compose
// lays out on a draw, which Robolectric's windows don't make: each root is measured and laid out first.
@OptIn(ExperimentalComposeUiApi::class)
fun android.app.Activity.composeNodes(): List<SemanticsNode> {
    fun roots(view: View): List<ViewRootForTest> = when {
        !view.isShown -> emptyList()
        view is ViewRootForTest -> listOf(view.apply { measureAndLayoutForTest() })
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }
    fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
    return roots(window.decorView).flatMap { all(it.semanticsOwner.rootSemanticsNode) }
}

fun SemanticsNode.says(text: String) = config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
    text in config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

fun android.app.Activity.shows(text: String) = composeNodes().any { it.says(text) }

// Taps the clickable node that shows [text] (or has it as its content description).
fun android.app.Activity.tap(text: String) {
    val tappable = { composeNodes().firstOrNull { it.says(text) && SemanticsActions.OnClick in it.config } }
    awaitFrames { tappable() != null }
    val shown = { composeNodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() } }
    (tappable() ?: error("Nothing to tap shows \"$text\" among ${shown()}")).config[SemanticsActions.OnClick].action!!()
}

// Lets the main looper's clock run (frames, animations) until the condition holds (at most 20 s of real time).
fun awaitFrames(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        Thread.sleep(20)
    }
}

// Compose's main-thread UI dispatcher outlives a test (one per JVM). Left with a dispatch queued on the looper that
// Robolectric then clears, it never schedules again, and no screen would recompose in later tests: it runs what it
// holds. It also still runs the frames of earlier tests' screens, which a new process wouldn't have: they are dropped.
fun releaseComposeDispatchers() {
    fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
    val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    field("scheduledTrampolineDispatch").setBoolean(main, false)
    (field("dispatchCallback").get(main) as Runnable).run()
    (field("toRunOnFrame").get(main) as MutableList<*>).clear()
    field("scheduledFrameDispatch").setBoolean(main, false)
}

// FileProvider keeps each authority's roots for the JVM, while every test has a files directory of its own: forgotten.
fun forgetFileProviderRoots() =
    (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
