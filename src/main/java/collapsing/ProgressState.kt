package collapsing

/** Told the toolbar's progress (0 collapsed, 1 expanded) on each layout. */
fun interface ProgressState {
    fun updateProgress(progress: Float)
}
