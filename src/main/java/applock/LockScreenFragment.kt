/*
 * Lock screen that passes a pending unlock callback to its view model. The callback is set from
 * outside on pendingUnlockCallback. initData moves it into LockViewModel.unlockCallback and clears
 * the field, and a tap on the lock icon repeats that transfer only if the field is still set. Back
 * press closes the task instead of leaving the lock, and showError shows the message along with
 * the lock icon and sign-in text.
 */
package applock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.base.DebouncedClickListener
import app.base.ViewModelFragment
import views.ViewUtils

class LockScreenFragment : ViewModelFragment<LockViewModel>() {

    lateinit var lockView: ImageView
    lateinit var signInTextView: TextView
    lateinit var errorView: TextView
    /**
     * Non-null only between being set and its transfer to the view model.
     */
    var pendingUnlockCallback: LockCallback? = null

    override fun getViewModelClass(): Class<LockViewModel> {
        return LockViewModel::class.java
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(com.veldelia.R.layout.appbase_f_lock_app, container, false)
    }

    override fun initViews(view: View) {
        lockView = view.findViewById<ImageView>(com.veldelia.R.id.iv_appbase_f_lock_app_lock)!!
        // The 500 ms debounce stops rapid taps from prompting several times.
        lockView.setOnClickListener(ClickDebouncer(500, this))
        errorView = view.findViewById<TextView>(com.veldelia.R.id.tv_appbase_f_lock_app_error)!!
        signInTextView = view.findViewById<TextView>(com.veldelia.R.id.iv_appbase_f_tap_sign_in_text)!!

    }

    /**
     * Only the first tap with a pending callback moves it into the view model.
     */
    class ClickDebouncer(milliseconds: Long, val fragment: LockScreenFragment) : DebouncedClickListener(milliseconds) {
        override val onClicked: (View) -> Unit
            get() = {
                val callback = fragment.pendingUnlockCallback
                if (callback != null) {
                    fragment.viewModel.unlockCallback = callback
                    fragment.pendingUnlockCallback = null
                }
            }
    }

    /**
     * Transferring and then nulling means a later lock tap finds nothing to move.
     */
    override fun initData() {
        val callback = pendingUnlockCallback
        if (callback != null) {
            viewModel.unlockCallback = callback
            pendingUnlockCallback = null
        }
    }

    /**
     * finishAffinity also closes the activities below this one in the task that share its
     * affinity.
     */
    override fun consumeBackPress(): Boolean {
        activity?.finishAffinity()
        return true
    }

    fun showError(error: String?) {
        errorView.text = error
        ViewUtils.setVisible(lockView, true)
        ViewUtils.setVisible(signInTextView, true)
    }
}
