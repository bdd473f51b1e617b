/*
 * Measures and lays out a BannerView under Robolectric to check its height and the centring of its
 * message. A second test checks that remainingWidth stays positive for a short message.
 */
package com.veldelia.l.appbase.views

import android.app.Application
import android.view.View.MeasureSpec
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BannerViewTest {
    @Test
    fun centresItsMessageInABanner48dpTall() {
        val banner = BannerView(ApplicationProvider.getApplicationContext(), null)
        banner.message.text = "Wallet connected"

        // Exactly 1000 px wide with up to 2000 px of height, so the banner picks its own height.
        banner.measure(
            MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(2000, MeasureSpec.AT_MOST)
        )
        banner.layout(0, 0, banner.measuredWidth, banner.measuredHeight)

        val message = banner.message
        // 48 dp in pixels is 48 times density, truncated to an int.
        assertEquals((48 * banner.density).toInt(), banner.measuredHeight)
        // The message's horizontal centre lands on 500, half of the 1000 px width.
        assertEquals(500, (message.left + message.right) / 2)
        assertEquals(banner.measuredHeight / 2, (message.top + message.bottom) / 2)
    }

    @Test
    fun aShortMessageLeavesWidthToSpare() {
        val banner = BannerView(ApplicationProvider.getApplicationContext(), null)
        banner.message.text = "Wallet connected"
        // A positive remainder means the text needs less width than the banner offers.
        assertTrue(banner.remainingWidth(banner.measureTextWidth()) > 0)
    }
}
