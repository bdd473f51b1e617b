/*
 * Builds a rule chain for Robolectric Compose tests. Before the compose rule runs, an outer
 * watcher registers ComponentActivity with the shadow package manager, so that the rule's launch
 * of that activity resolves.
 */
package app

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.RuleChain
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.robolectric.Shadows.shadowOf

/** Makes the plain ComponentActivity (not in the manifest) startable, then lets [compose] start it. */
fun withComponentActivity(compose: ComposeContentTestRule): RuleChain =
    RuleChain.outerRule(object : TestWatcher() {
        override fun starting(description: Description) {
            val app = ApplicationProvider.getApplicationContext<Application>()
            // The IfNotPresent form does nothing when the activity is already registered.
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)
