/*
 * Fills the send form from the amount typed into the UI state. It settles the fee and works out
 * the total, stores the amount in viewModel.sendAmount for the submit step and writes the form in
 * a compare-and-set retry loop.
 */
package app.transact

import app.coin2.isStablecoin
import app.wallet.CryptoBalance
import java.math.BigDecimal
import wallet.Coin

class PrepareTransactionCoroutine(
    private val viewModel: TransactViewModel
) {
    suspend fun invokeSuspend() {
        val totalAmount: String
        // The string must parse as a number, since BigDecimal(amount) below throws
        // NumberFormatException otherwise.
        val amount: String = viewModel.mutableUiState.value.inputtedAmount
        val coin = viewModel.selectedCrypto.value

        // BTC re-estimates the fee for this amount with no error callback; other coins reuse the
        // live fee value.
        val gasFee =
            if (coin == Coin.BTC) {
                val balance = viewModel.gasFeeLiveData.value
                viewModel.coreWallet.estimateFee(
                    balance ?: "0",
                    bigDecimal = BigDecimal(amount),
                    feeError = null
                )
            } else {
                viewModel.gasFeeLiveData.value
            }

        // A stablecoin's fee is shown in ETH, so the total is the amount alone; otherwise amount
        // 0.5 plus fee 0.0002 gives 0.5002.
        totalAmount =
            if (coin.isStablecoin)
                amount
            else
                amount.toBigDecimal().add(BigDecimal(gasFee)).toPlainString()

        viewModel.sendAmount = BigDecimal(amount)

        do {
            val currentFormState = viewModel.mutableFormState.value

            val updatedFormState =
                currentFormState.copy(
                    coin = coin,
                    cryptoBalance =
                        CryptoBalance(amount, coin.ticker,
                            viewModel.mutableUiState.value.amountValue,
                            viewModel.mutableUiState.value.balance.localCurrencySymbol),
                    address = viewModel.address,
                    gasFee = "$gasFee ${if (coin.isStablecoin) "ETH" else coin.ticker}",
                    totalAmount = totalAmount + " " + coin.ticker
                )
        } while (
            !viewModel.mutableFormState.compareAndSet(
                currentFormState,
                updatedFormState
            )
        )
    }
}
