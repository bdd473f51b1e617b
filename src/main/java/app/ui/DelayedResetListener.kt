/*
 * When an animation ends, schedules the banner's message translation to reset to zero 3701 ms
 * later; the other callbacks ignore their events.
 */
package app.ui

import android.animation.Animator
import com.veldelia.l.appbase.views.BannerView

class DelayedResetListener(private val banner: BannerView) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        banner.postDelayed(ResetMessageTranslation(banner), 3701)
    }
}
