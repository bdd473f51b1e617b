package launch2

import android.app.Application
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.withComponentActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CarouselLaunchScreenTest {
    private val compose = createComposeRule()

    @get:Rule
    val rule = withComponentActivity(compose)

    @Test
    fun slidesAdvanceOnTheTimerAndByTaps() {
        compose.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = "launch/3/1") {
                composable("launch/{steps}/{currentStep}") {
                    CarouselLaunchScreen(nav, it.arguments!!.getString("steps")!!.toInt(),
                        it.arguments!!.getString("currentStep")!!.toInt(), {}, {}, {})
                }
            }
        }
        compose.onNodeWithText("Own your assets").assertExists()
        compose.mainClock.advanceTimeBy(5_500)
        compose.onNodeWithText("Hold your crypto keys").assertExists()
        compose.onRoot().performTouchInput { click(centerRight.copy(x = width * 0.9f)) }
        compose.onNodeWithText("Import your wallet").assertExists()
        compose.onRoot().performTouchInput { click(centerLeft.copy(x = width * 0.1f)) }
        compose.onNodeWithText("Hold your crypto keys").assertExists()
    }
}
