/*
 * Click listener that ignores clicks arriving within intervalMillis of the last accepted click.
 */
package app.base

import android.view.View
import applock.LockScreenFragment.ClickDebouncer

abstract class DebouncedClickListener(private val intervalMillis: Long) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View?) {
        val clickTime = System.currentTimeMillis()
        // The gap must be strictly larger: with 500 and an accepted click at 1000, a click at 1500
        // is dropped and one at 1501 passes. The first click always passes because lastClickTime
        // starts at 0.
        if (clickTime - lastClickTime > intervalMillis) {
            // Only ClickDebouncer does work here; other subclasses are throttled but do nothing.
            when(this) {
                is ClickDebouncer -> {
                    fragment.errorView.text = null
                    v?.let(onClicked)
                    fragment.viewModel.unlockCallback?.onUnlock()
                }
                else -> Unit
            }
            lastClickTime = clickTime
        }
    }

    abstract val onClicked: (View) -> Unit
}
