/*
 * Shows an error snackbar through a SnackbarHostState handed to SnackbarScaffold, then taps its
 * action and checks that onDismiss runs exactly once.
 */
package app.lottie

import androidx.compose.material.SnackbarHostState
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.withComponentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SnackbarMessagesTest {
    val compose = createComposeRule()

    @get:Rule
    val chain = withComponentActivity(compose)

    @Test
    fun shownMessageAndItsActionReachTheCaller() {
        val host = SnackbarHostState()
        var dismissed = 0
        compose.setContent { SnackbarScaffold(host, messageType = MessageType.ERROR, onDismiss = { dismissed++ }) }
        // showSnackbar suspends until the snackbar is dismissed or its action is used, so it runs
        // in its own coroutine on the main dispatcher instead of blocking the test thread.
        CoroutineScope(Dispatchers.Main).launch { host.showSnackbar("Payment failed", actionLabel = "Dismiss") }
        compose.onNodeWithText("Payment failed").assertExists()
        // The action label is the button tapped here; the test expects that tap to reach
        // onDismiss.
        compose.onNodeWithText("Dismiss").performClick()
        assertEquals(1, dismissed)
    }
}
