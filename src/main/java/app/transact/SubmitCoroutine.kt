/*
 * Sends the amount held in viewModel.sendAmount to viewModel.address for the selected coin and
 * records the outcome in the form state. It first disables the send button, builds the transaction
 * with coreWallet.sendCoins and then passes it to prepareSend. Success re-enables the button in
 * its own form copy; each other path calls updateFormStatus(true, …).
 */
package app.transact

import logging.Logger
import wallet.Result
import wallet.core.jni.CoinType

/**
 * Submit a transaction
 */
class SubmitCoroutine (
    private val viewModel: TransactViewModel
) {
    suspend fun invokeSuspend() {
        val amount = viewModel.sendAmount

        try {
            // disable the send button
            do {
                val formState = viewModel.mutableFormState.value
                val updatedFormState =
                    formState.copy(
                        isSendButtonEnabled = false
                    )
            } while (
                !viewModel.mutableFormState.compareAndSet(
                    formState,
                    updatedFormState
                )
            )

            // The Ethereum key from the HD wallet is used for whichever coin is selected; with no
            // wallet or key the exception goes to the catch below.
            val privateKey = viewModel.coreWallet.hdWallet?.getKeyForCoin(CoinType.ETHEREUM)?.data()
                ?: throw IllegalArgumentException("Required value was null.")

            // Generate transaction data; with none (a coin that has no wallet) the form shows an error
            // and the send button is enabled again.
            val tx =
                viewModel.coreWallet.sendCoins(
                    viewModel.selectedCrypto.value,
                    viewModel.address,
                    amount,
                    privateKey
                )
                    ?: return viewModel.updateFormStatus(true, null)

            val result = viewModel.coreWallet.prepareSend(viewModel.selectedCrypto.value, tx)
            when (result) {
                is Result.Success -> {
                    // On success the form gets the transaction hash, leaves the confirm card and
                    // re-enables sending with no error shown.
                    viewModel.sendTransactionCompleted()

                    do {
                        val formState = viewModel.mutableFormState.value
                        val updatedFormState =
                            formState.copy(
                                txId = result.transactionHash,
                                isConfirmCard = false,
                                isSendButtonEnabled = true,
                                showError = false
                            )
                    } while (
                        !viewModel.mutableFormState.compareAndSet(
                            formState,
                            updatedFormState
                        )
                    )
                }
                is Result.Error -> {
                    // The wallet's error message is passed on for display; the catch below passes
                    // null after reporting the exception.
                    Logger.log("transaction failed. ${result.errorId}: ${result.message}")
                    viewModel.updateFormStatus(true, result.message)
                }
            }
        } catch (e: Exception) {
            errors.AppContext.getInstance().report(e)
            viewModel.updateFormStatus(true, null)
        }
    }
}
