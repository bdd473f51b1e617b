/*
 * Hosts a scan-disconnect screen as a dialog fragment whose whole view is a ComposeView rendering
 * ScanDisconnectContent inside AppTheme. The scan view model is made lazily through
 * ComposeViewModelFactory, which reads the app component injected in onAttachContext, so that
 * injection must happen before the view model is first read.
 */
package app.home

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogFragment
import app.base.BooleanResultCallback
import app.di.AppComponent
import app.scan.model.ScanViewModel
import app.theme.AppTheme
import com.veldelia.App

class ComposeHostFragment : BaseDialogFragment() {
    /**
     * Reading this before onAttachContext has set appComponent fails, because the factory reads
     * that lateinit property.
     */
    val viewModel: ScanViewModel by lazy { ViewModelProvider(this, ComposeViewModelFactory(ScanViewModel::class.java, this)).get(ScanViewModel::class.java) }
    var callbacks: BooleanResultCallback? = null
    lateinit var appComponent: AppComponent

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // Null when the host activity does not implement BooleanResultCallback.
        callbacks = requireActivity() as? BooleanResultCallback
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?,
    ): android.view.View? {
        val composeView = androidx.compose.ui.platform.ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    ScanDisconnectContent(this@ComposeHostFragment)
                }
            }
        }
        return composeView
    }

    override fun initViews() {
    }

    override fun onAttachContext(context: android.content.Context) {
        val app = context.applicationContext as App
        appComponent = app.appComponent
        appComponent.injectComposeHostFragment(this)
    }
}
