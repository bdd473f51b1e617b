/*
 * Runs QrScannerScreen under Robolectric and Compose with a ScanViewModel built on a Gson
 * ScanProcessor, and sets the camera.image system property to a PNG drawn by picture as the
 * camera's frame. Each test sets the property, composes the screen, then pumps the main looper and
 * Compose until the onScanShutdown callback fires or time runs out, and checks the processed data
 * in the view model. The property is cleared after every test so a frame does not carry into the
 * next.
 */
package app.camera.binding

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.test.core.app.ApplicationProvider
import app.market.tracker
import app.scan.model.ScanProcessor
import app.scan.model.ScanViewModel
import app.scan.model.SingleString
import app.withComponentActivity
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QrScannerTest {
    /**
     * Not a rule on its own: withComponentActivity wraps it in the chain rule below, which JUnit
     * runs.
     */
    val compose = createComposeRule()

    @get:Rule
    val chain = withComponentActivity(compose)

    private val payment = "bitcoin:bc1qcr8te4kr609gcawutmrza0j4xv80jy8z306fyu?amount=0.015"
    private val viewModel = ScanViewModel(ScanProcessor(Gson()), tracker(ApplicationProvider.getApplicationContext()))
    private var shutDown = false

    // What the camera sees: a picture file, the QR code of [text] or a blank page.
    private fun picture(text: String?): File {
        val image = BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB)
        // With no text the matrix is null, so the comparison in the loop is never true and the
        // whole 300 by 300 image stays white; set bits become black pixels.
        val matrix = text?.let { QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, 300, 300) }
        for (x in 0 until 300) for (y in 0 until 300) image.setRGB(x, y, if (matrix?.get(x, y) == true) 0 else 0xffffff)
        return File.createTempFile("frame", ".png").also { ImageIO.write(image, "png", it); it.deleteOnExit() }
    }

    private fun scan() = compose.setContent {
        QrScannerScreen(viewModel, viewModel.state.collectAsState().value, onScanShutdown = { shutDown = true })
    }

    // Lets the camera, the scanner thread and the screen run for up to [ms] of real time, or until [done].
    private fun run(ms: Long, done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) {
            // Advances the main looper by 100 ms per round so posted work runs, lets Compose
            // settle, then sleeps 20 ms of real time for background threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    @After
    fun clear() {
        System.clearProperty("camera.image")
    }

    @Test
    fun decodesTheFrameIntoTheScannedPaymentAndShutsDown() {
        System.setProperty("camera.image", picture(payment).path)
        scan()
        run(10_000) { shutDown }
        assertEquals(SingleString(payment), viewModel.uiState.value.processedData)
        assertNull(viewModel.scanner.client)
    }

    @Test
    fun anUnreadableFrameLeavesItWaitingForTheNext() {
        System.setProperty("camera.image", picture(null).path)
        scan()
        // The blank frame is shown for 1.5 seconds; no result and no shutdown means the scanner is
        // still waiting when a QR frame replaces it.
        run(1_500)
        assertNull(viewModel.uiState.value.processedData)
        assertFalse(shutDown)

        System.setProperty("camera.image", picture("wc:abc@1?bridge=http://127.0.0.1:1&key=00").path)
        run(10_000) { shutDown }
        assertEquals(SingleString("wc:abc@1?bridge=http://127.0.0.1:1&key=00"), viewModel.uiState.value.processedData)
    }
}
