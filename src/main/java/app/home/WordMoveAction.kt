package app.home

/**
 * Forwards a reordering of the entered words to the wallet view model.
 */
internal class WordMoveAction(private val screen: SettingsFragment) : Function2<Int, Int, Unit> {
    /**
     * Arguments come in order: the word's current index, then the index it moves to.
     */
    override fun invoke(
        from: Int,
        to: Int,
    ) {
        screen.createWalletViewModel.apply {
            moveWord(
                from,
                to,
            )
        }
    }
}
