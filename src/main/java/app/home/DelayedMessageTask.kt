package app.home

import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionManager
import com.veldelia.v3.home.HomeActivity

/**
 * Shows the message in the home screen's banner, sliding it in over the view root, laid out right to left when
 * isRtl.
 */
class DelayedMessageTask(private val message: String, private val activity: HomeActivity, private val viewRoot: ViewGroup,
                         private val isRtl: Boolean) : Runnable {
    override fun run() {
        val banner = activity.bannerView ?: return
        TransitionManager.beginDelayedTransition(viewRoot, banner.getTransition())
        banner.layoutDirection = if (isRtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        banner.message.text = message
        banner.visibility = View.VISIBLE
    }
}
