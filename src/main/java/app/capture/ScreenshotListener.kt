package app.capture

/** Told when the user has taken a screenshot. */
fun interface ScreenshotListener {
    fun onScreenshot()
}
