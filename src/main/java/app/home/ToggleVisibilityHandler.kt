package app.home

import app.capture.ScreenCaptureDetector

/**
 * Utility for starting and stopping the ScreenCaptureDetector based on visibility state.
 */
internal class ToggleVisibilityHandler(private val toggle: ScreenCaptureDetector) : Function1<Boolean, Unit> {
    override fun invoke(isVisible: Boolean) {
        // Detection runs only while visible and stops once hidden.
        if (isVisible) toggle.start() else toggle.stop()
    }
}
