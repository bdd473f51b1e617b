package app.home

/**
 * Forwards list scroll position changes to the wallet view model.
 */
internal class ScrollPositionUpdater(private val screen: SettingsFragment) : Function2<Int, Int, Unit> {
    /**
     * Arguments come in order: first visible item index, then that item's scroll offset.
     */
    override fun invoke(
        firstVisibleItemIndex: Int,
        firstVisibleItemScrollOffset: Int,
    ) {
        screen.createWalletViewModel.apply {
            moveWord(
                firstVisibleItemIndex,
                firstVisibleItemScrollOffset,
            )
        }
    }
}
