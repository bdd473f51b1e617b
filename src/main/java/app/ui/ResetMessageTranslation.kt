/*
 * Runnable that moves the banner's message back to its untranslated horizontal position.
 */
package app.ui

import com.veldelia.l.appbase.views.BannerView

class ResetMessageTranslation(private val banner: BannerView) : Runnable {
    override fun run() {
        banner.message.translationX = 0f
    }
}
