/*
 * Boots the launcher activity under Robolectric with four local servers running, lets two seconds
 * of main-looper time pass, then prints the visible text and saves a PNG of the window. The two
 * texts overloads walk the View tree depth-first and, inside a Compose host, its unmerged
 * semantics tree.
 */
package com.veldelia.launch

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import localserver.BitcoinServer
import localserver.EthereumServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import standin.AccountServer
import standin.MarketDataServer
import java.io.File

/**
 * The README's start command: starts LaunchActivity, the manifest's launcher, with the stand-in servers up on
 * 127.0.0.1 (named to the app through the one base-URL setting), prints the text the screen shows and writes a PNG
 * of the window to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartTest {
    @Test
    fun start() {
        val market = MarketDataServer().start()
        val account = AccountServer().start()
        val eth = EthereumServer().apply { start() }
        val btc = BitcoinServer().apply { start() }
        // Set before buildActivity below, so the addresses are already in place when the activity
        // starts.
        System.setProperty("servers", "market=${market.baseUrl},account=${account.baseUrl}," +
            "blockdaemon=${eth.baseUrl},bitcoin=${btc.baseUrl}")
        // Frames only as the clock moves: the onboarding animation repeats for ever.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(LaunchActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        // With frames paused, this is the only clock advance. Posted tasks and the frames due
        // within these two seconds run, and then the screen is read as it stands.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        val root = activity.window.decorView
        println(texts(root).joinToString("\n"))
        // createBitmap rejects a zero width or height, so this relies on setup() having laid out
        // the decor view.
        val png = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(png))
        // The target directory must already exist under the working directory, or outputStream
        // throws FileNotFoundException.
        File("target/start.png").outputStream().use { png.compress(Bitmap.CompressFormat.PNG, 100, it) }
        listOf(market, account).forEach { it.stop() }
        eth.stop()
        btc.stop()
    }

    /**
     * A hidden view drops its whole subtree, a blank TextView adds nothing, and children are taken
     * in index order.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order: a node's own Text values come first, then its children's.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
