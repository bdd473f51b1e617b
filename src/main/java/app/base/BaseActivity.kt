/*
 * Base activity that runs a fixed setup order in onCreate, shows a network lockout dialog when
 * connectivity is lost, and routes back presses through visible fragments before the default
 * behavior. The connectivity receiver is registered in onStart and unregistered in onStop, so it
 * only reacts while the activity is started. Subclasses supply the layout, the view model class
 * and optional hooks. viewModel is set in onCreate, and handleError reports through its
 * errorHandler.
 */
package app.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.compose.util.MiscHelpers
import com.veldelia.R
import logging.Logger

abstract class BaseActivity<VM : ActivityViewModel> : AppCompatActivity() {

    lateinit var viewModel: VM
    /**
     * Built on the first loss of network and then reused, so repeated broadcasts show the same
     * dialog instead of stacking new ones.
     */
    var networkDialog: AlertDialog? = null

    val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Logger.log("Connectivity Change broadcast received")

            // Only the lost-network case acts; getting the network back does not dismiss the
            // dialog here.
            if (context.isNetworkUnavailable()) {
                if (networkDialog == null) {
                    networkDialog = MiscHelpers.buildAlertDialog(context, null,
                        getString(R.string.network_lockout_dialog_message),
                        getString(R.string.network_lockout_dialog_action),
                        NetworkLockoutCallback(this@BaseActivity))
                }
                networkDialog?.show()
            }
        }
    }

    abstract fun getLayoutId(): Int
    abstract fun initLayout()
    abstract fun getViewModelClass(): Class<VM>


    open fun preInit() {

    }

    open fun initData(savedInstanceState: Bundle?) {

    }

    override fun onBackPressed() {
        // With no visible fragment, the press goes on to the loop below and then the activity.
        val fragment = supportFragmentManager.fragments.lastOrNull { it.isVisible }
        if (fragment is BackHandlerProvider) {
            // Handle the back press if the fragment's BackHandlerProvider handles it, otherwise, delegate
            // it to the Activity's OnBackPressedDispatcher
            val handler = fragment.getBackHandler()
            // A null handler swallows the press and a handler returning true consumes it; only a
            // false result falls through to the default.
            if (handler != null && !handler.handleBackPress()) super.onBackPressed()
            return
        }
        // Goes through each ViewModelFragment from the top down. The press goes first to its child
        // ViewModelFragments, newest first, then pops its child back stack, then asks the fragment
        // itself. The first one that consumes it ends the search.
        var removed = false
        for (parent in supportFragmentManager.fragments.reversed()) {
            (parent as? ViewModelFragment<*>)?.let {
                for (child in it.childFragmentManager.fragments.reversed()) {
                    // Children that are not ViewModelFragments give false and are skipped.
                    removed = (child as? ViewModelFragment<*>)?.consumeBackPress() == true
                    if (removed) break
                }
                if (!removed && it.childFragmentManager.backStackEntryCount > 0) {
                    it.childFragmentManager.popBackStack()
                    removed = true
                }
                if (!removed) removed = it.consumeBackPress()
            }
            if (removed) return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preInit()

        setContentView(getLayoutId())
        initLayout()

        // Created after initLayout, so initLayout must not read viewModel, while initData and
        // observeData can.
        viewModel = ViewModelProvider(this).get(getViewModelClass())

        initData(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Register a BroadcastReceiver to be run in the main activity thread. The
        // receiver will be called with any broadcast Intent that matches filter, in
        // the main application thread.
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(connectivityReceiver, filter)

        // Runs on every start, after the receiver is registered.
        observeData()
    }

    open fun observeData() {

    }

    override fun onStop() {
        super.onStop()
        // Unregister a previously registered BroadcastReceiver.
        unregisterReceiver(connectivityReceiver)
        // Lets subclasses tell a stop caused by a configuration change, such as rotation, apart
        // from leaving the screen.
        onStopped(isChangingConfigurations)
    }

    open fun onStopped(isChangingConfigurations: Boolean) {

    }

    /**
     * True when there is no active network or the active one is not connected.
     */
    private fun Context.isNetworkUnavailable() =
        (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .activeNetworkInfo.let { it == null || !it.isConnected }

    fun handleError(error: Throwable) {
        viewModel.errorHandler.report(error)
    }

    @JvmName("isNetworkUnavailableFor")
    fun isNetworkUnavailable(context: Context) = context.isNetworkUnavailable()
}
