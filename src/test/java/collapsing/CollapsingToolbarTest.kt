/*
 * Tests the collapsing toolbar in two ways: a composed CollapsingToolbarScaffold using
 * ExitUntilCollapsed, and a CollapsingToolbarState driven directly through feedScroll. In the
 * scaffold, a 40 dp pinned spacer and a 100 dp title box lead to an expanded toolbar of 100 dp and
 * a collapsed one of 40 dp. The state test checks that feedScroll consumes only what fits between
 * the height bounds and keeps fractional scroll between calls.
 */
package collapsing

import app.market.composeHost
import android.app.Application
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertTopPositionInRootIsEqualTo
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import me.onebone.toolbar.CollapsingToolbarScaffold
import me.onebone.toolbar.ScrollStrategy
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CollapsingToolbarTest {
    @get:Rule(order = 0)
    val host = composeHost()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun scrollingTheBodyUpCollapsesTheToolbar() {
        // Captured from inside composition so the test can read progress after the swipe.
        lateinit var state: CollapsingToolbarState
        compose.setContent {
            val scaffoldState = rememberCollapsingToolbarScaffoldState()
            state = scaffoldState.toolbarState
            CollapsingToolbarScaffold(
                modifier = Modifier.fillMaxSize(),
                state = scaffoldState,
                scrollStrategy = ScrollStrategy.ExitUntilCollapsed,
                toolbar = {
                    Spacer(Modifier.fillMaxWidth().height(40.dp).pin())
                    Box(Modifier.size(20.dp, 100.dp).testTag("title")
                        .road(whenCollapsed = Alignment.BottomStart, whenExpanded = Alignment.TopStart))
                }
            ) {
                LazyColumn(Modifier.testTag("body")) {
                    items(50) { Text("row $it", Modifier.height(50.dp)) }
                }
            }
        }
        // Before any scroll, the body starts below the expanded toolbar, at the title box's 100
        // dp.
        compose.onNodeWithTag("body").assertTopPositionInRootIsEqualTo(100.dp)

        // Fifty rows of 50 dp give the list far more than the 60 dp of collapse, so one swipe up
        // can collapse the toolbar fully.
        compose.onNodeWithTag("body").performTouchInput { swipeUp() }

        // A progress of 0 means the toolbar is fully collapsed.
        assertEquals(0f, state.progress)
        compose.onNodeWithTag("body").assertTopPositionInRootIsEqualTo(40.dp)
        // Collapsed, road aligns the title BottomStart in the 40 dp toolbar, so its 100 dp box has
        // its top at 40 - 100 = -60 dp.
        compose.onNodeWithTag("title").assertTopPositionInRootIsEqualTo((-60).dp)
    }

    @Test
    fun feedScrollStopsAtTheBoundsAndKeepsFractions() {
        // Starts at height 100 with bounds 40 to 100, leaving 60 units of collapse.
        val state = CollapsingToolbarState(100)
        state.minHeightState.value = 40
        state.maxHeightState.value = 100

        // Already at the maximum, an upward 30 is consumed as 0.
        assertEquals(0f, state.feedScroll(30f))
        // -100 can only lower the height by 60, down to the minimum of 40, so -60 is returned.
        assertEquals(-60f, state.feedScroll(-100f))
        // Two half-unit scrolls add up to 1 and raise the height from 40 to 41, so fractions are
        // kept between calls rather than rounded away.
        state.feedScroll(0.5f)
        state.feedScroll(0.5f)
        assertEquals(41, state.height)
    }
}
