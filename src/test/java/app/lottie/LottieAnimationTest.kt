/*
 * Renders the success animation from raw resources through LottieAnimation and checks that its
 * tagged node is placed, then parses the same raw file directly with LottieCompositionFactory to
 * check that the composition's bounds are 100 wide.
 */
package app.lottie

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.withComponentActivity
import com.airbnb.lottie.LottieCompositionFactory
import com.veldelia.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LottieAnimationTest {
    val compose = createComposeRule()

    @get:Rule
    val chain = withComponentActivity(compose)

    @Test
    fun successAnimationLoadsAndIsShown() {
        compose.setContent { LottieAnimation(Modifier.testTag("success"), R.raw.success, iterations = 1) }
        compose.onNodeWithTag("success").assertExists()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The synchronous result holds no value when parsing fails, so the !! turns a broken asset
        // into a test failure here.
        val composition = LottieCompositionFactory.fromRawResSync(context, R.raw.success).value!!
        assertEquals(100, composition.bounds.width())
    }
}
