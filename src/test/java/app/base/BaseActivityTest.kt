/*
 * Robolectric tests for BaseActivity and the fragment base classes, using small recording
 * subclasses. They check the order of the onCreate hooks and that observeData waits for onStart.
 * They check that a connectivity broadcast reporting no network raises a dialog whose positive
 * button opens wireless settings. They also check that onBackPressed goes from the deepest visible
 * ViewModelFragment up to its parent, lets a visible BackHandlerProvider decide on its own, and
 * otherwise finishes the activity.
 */
package app.base

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

class RecordingViewModel(app: Application, handle: SavedStateHandle) : ActivityViewModel(app, handle)

/**
 * Each hook appends a label to calls, so a test can read the exact order the base class used;
 * getLayoutId and getViewModelClass record through also without changing what they return.
 */
class RecordingActivity : BaseActivity<RecordingViewModel>() {
    val calls = mutableListOf<String>()
    override fun preInit() { calls += "preInit" }
    override fun getLayoutId(): Int = android.R.layout.simple_list_item_1.also { calls += "layout" }
    /**
     * Records whether text1 exists, which is true only after the simple_list_item_1 layout from
     * getLayoutId has been set.
     */
    override fun initLayout() { calls += "initLayout:" + (findViewById<View>(android.R.id.text1) != null) }
    override fun getViewModelClass() = RecordingViewModel::class.java.also { calls += "viewModel" }
    /**
     * Records the view model's class name, showing that the base class built one of the class from
     * getViewModelClass before initData.
     */
    override fun initData(savedInstanceState: Bundle?) { calls += "initData:" + viewModel.javaClass.simpleName }
    override fun observeData() { calls += "observeData" }
}

class PageViewModel(app: Application, handle: SavedStateHandle) : FragmentViewModel(app, handle)

/**
 * consumes sets what consumeBackPress returns, and backPresses counts how often it was called.
 */
class PageFragment(private val consumes: Boolean = false) : ViewModelFragment<PageViewModel>() {
    var backPresses = 0
    override fun getViewModelClass() = PageViewModel::class.java
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = View.generateViewId() }
    override fun initViews(view: View) {}
    override fun consumeBackPress(): Boolean { backPresses++; return consumes }
}

class HandlerFragment(private val handles: Boolean) : Fragment(), BackHandlerProvider {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = FrameLayout(inflater.context)
    /**
     * handles sets the back handler's answer, so a test chooses whether the press is consumed.
     */
    override fun getBackHandler() = object : BackHandlerProvider.BackHandler { override fun handleBackPress() = handles }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseActivityTest {

    @Test
    fun onCreateRunsTheStepsInOrderAndObservesOnStart() {
        val controller = Robolectric.buildActivity(RecordingActivity::class.java).create()
        // create alone runs these five steps; observeData is absent until start.
        assertEquals(listOf("preInit", "layout", "initLayout:true", "viewModel", "initData:RecordingViewModel"), controller.get().calls)
        controller.start()
        assertEquals("observeData", controller.get().calls.last())
    }

    private fun broadcastConnectivity(activity: RecordingActivity, connected: Boolean) {
        val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Reusing the manager's existing network info reports a connection, while null leaves no
        // active network.
        shadowOf(manager).setActiveNetworkInfo(if (connected) manager.activeNetworkInfo else null)
        activity.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
        // Broadcast receivers run on the main looper, so idling it delivers the intent before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun losingTheNetworkShowsTheLockoutDialogWhoseActionOpensNetworkSettings() {
        val activity = Robolectric.buildActivity(RecordingActivity::class.java).setup().get()
        // The receiver gets the application context here; the manifest gives it the app's theme.
        activity.application.setTheme(com.veldelia.R.style.AppTheme)
        broadcastConnectivity(activity, connected = true)
        assertTrue(ShadowDialog.getLatestDialog() == null)

        broadcastConnectivity(activity, connected = false)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // Idling after the click lets any posted work finish before the started activity is read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun backPressTriesTheChildThenTheParentThenTheActivity() {
        val activity = Robolectric.buildActivity(RecordingActivity::class.java).setup().get()
        val parent = PageFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, parent).commitNow()
        val child = PageFragment(consumes = true)
        // The child goes inside the parent's own view, which makes it the deepest visible
        // fragment.
        parent.childFragmentManager.beginTransaction().add(parent.requireView().id, child).commitNow()

        activity.onBackPressed()
        // The consuming child stops the press: the parent is never asked and the activity keeps
        // running.
        assertEquals(1 to 0, child.backPresses to parent.backPresses)
        assertFalse(activity.isFinishing)

        parent.childFragmentManager.beginTransaction().remove(child).commitNow()
        // With the child gone, the parent is asked, returns false, and the activity finishes.
        activity.onBackPressed()
        assertEquals(1, parent.backPresses)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aVisibleBackHandlerDecidesAlone() {
        val activity = Robolectric.buildActivity(RecordingActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, HandlerFragment(handles = true)).commitNow()
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        // Once a non-handling HandlerFragment has been added on top, the press ends in finishing,
        // with no other fallback.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, HandlerFragment(handles = false)).commitNow()
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backWithNoVisibleFragmentFinishes() {
        val activity = Robolectric.buildActivity(RecordingActivity::class.java).setup().get()
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
