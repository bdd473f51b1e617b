/*
 * Hosts the launch flow as a Compose nav host inside a dialog fragment, and detects screenshots
 * while it is shown. The fragment's appComponent is set in onAttachContext, and both view models
 * are built lazily by factories that read it, so they must not be read before attachment.
 * Completion comes either from the nav host callback or from a SuccessEvent on the PelsaRex view
 * model's events. Both go to onLaunchComplete, which starts wallet creation, opens the home screen
 * and finishes the activity.
 */
package launch2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.BaseDialogFragment
import app.base.ViewEvent
import app.capture.ScreenshotListener
import app.capture.ScreenCaptureDetector
import app.di.AppComponent
import app.createwallet.AuthWalletCreationCoroutine
import app.createwallet.CreateWalletViewModel
import app.theme.themedContent
import app.pelsarex.PelsaRexNavHost
import app.pelsarex.PelsaRexViewModel
import com.veldelia.App
import com.veldelia.R
import com.veldelia.v3.home.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ComposeLaunchFragment : BaseDialogFragment() {

    /**
     * Reading this before onAttachContext has run throws UninitializedPropertyAccessException.
     */
    lateinit var appComponent: AppComponent

    /**
     * The view model is kept in this fragment's ViewModelStore, so the factory runs only when no
     * instance is stored yet.
     */
    private val pelsaRexVM: PelsaRexViewModel by lazy {
        ViewModelProvider(this, PelsaRexViewModelFactory(PelsaRexViewModel::class.java, this)).get(PelsaRexViewModel::class.java)
    }

    private val createWalletVM: CreateWalletViewModel by lazy {
        ViewModelProvider(this, CreateWalletViewModelFactory(CreateWalletViewModel::class.java, this)).get(CreateWalletViewModel::class.java)
    }


    /**
     * Shared by the nav host callback and the SuccessEvent observer. Wallet creation runs on the
     * io dispatcher in a scope of its own, since the finish below clears the view model's scope.
     * The deep-link date key may be null.
     */
    private val onLaunchComplete: () -> Unit = {
        CoroutineScope(createWalletVM.dispatchers.io()).launch {
            AuthWalletCreationCoroutine(createWalletVM).run()
        }
        val dateKey = arguments?.getString("deep-link-date-key")
        HomeActivity.start(requireContext(), dateKey, true, null)
        requireActivity().finish()
    }

    private var screenshotBlocker: ScreenCaptureDetector? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A new detector is made for each created view and is tied to the fragment's
        // lifecycleScope.
        screenshotBlocker =
            ScreenCaptureDetector(requireActivity(), lifecycleScope).apply {
                onScreenshot = object : ScreenshotListener {
                    override fun onScreenshot() {
                        Toast.makeText(this@ComposeLaunchFragment.context, R.string.disabled_screenshot_message, Toast.LENGTH_LONG).show()
                    }
                }
            }

        return with(ComposeView(requireContext())) {
            setContent {
                themedContent {
                    // The trailing lambda gets a Boolean: true stops screenshot detection and
                    // false starts it.
                    PelsaRexNavHost(pelsaRexVM, createWalletVM, "launch/{steps}/{currentStep}", onLaunchComplete) {
                        if (it) screenshotBlocker?.stop() else screenshotBlocker?.start()
                    }
                }
            }
            // `with` returns its last expression, so the configured ComposeView becomes the
            // fragment's view.
            this
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The detector is stopped before it is dropped, so it does not outlive the view.
        screenshotBlocker?.stop()
        screenshotBlocker = null
    }


    override fun initViews() {
        lifecycleScope.launch {
            // Collection is cancelled when the lifecycle drops below STARTED and restarts on the
            // next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                pelsaRexVM.events.collect {
                    // All other event types are ignored here.
                    if (it is ViewEvent.SuccessEvent) {
                        onLaunchComplete()
                    }
                }
            }
        }
    }


    override fun onAttachContext(context: Context) {
        appComponent = (context.applicationContext as App).appComponent
        appComponent.injectComposeLaunchFragment(this)
    }

    companion object

}
