package app.pelsarex

import app.createwallet.CreateWalletViewModel

/**
 * A lambda function used to forward a pair of int values to [CreateWalletViewModel.moveWord].
 */
fun MoveWordAction(listener: CreateWalletViewModel): (Int, Int) -> Unit = { from, to ->
    listener.moveWord(from, to)
}
