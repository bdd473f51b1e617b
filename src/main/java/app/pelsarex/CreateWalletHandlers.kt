package app.pelsarex

import app.createwallet.CreateWalletViewModel

/** A tapped option word is added to the entered phrase; at twelve words it is verified. */
class SelectWordHandler(private val viewModel: CreateWalletViewModel, private val onWalletVerified: () -> Unit) : (Int) -> Unit {
    override fun invoke(index: Int) = viewModel.selectWord(index, onWalletVerified)
}

/** Reset: every word goes back to the options. */
class ResetWordsAction(private val viewModel: CreateWalletViewModel) : () -> Unit {
    override fun invoke() = viewModel.deselectAll()
}

/** Continue: verify the entered order against the words shown. */
class SubmitMnemonicAction(private val viewModel: CreateWalletViewModel, private val onWalletVerified: () -> Unit) : () -> Unit {
    override fun invoke() = viewModel.verifyMnemonic(onWalletVerified)
}

/** The wrong-order message was shown: clear its flag. */
class HideVerifyErrorAction(private val viewModel: CreateWalletViewModel) : () -> Unit {
    override fun invoke() = viewModel.setShowValidateMnemonicError(false)
}
