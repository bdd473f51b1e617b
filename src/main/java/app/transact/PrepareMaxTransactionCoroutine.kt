/*
 * Fills the send form for a maximum-amount send: it picks the largest sendable amount for the
 * selected coin and converts it to fiat. It stores that amount in viewModel.sendAmount for the
 * submit step and writes the form state in a compare-and-set retry loop.
 */
package app.transact

import app.coin2.formatCurrencyAmount
import app.coin2.isStablecoin
import app.coin2.parseDecimal
import app.wallet.CryptoBalance
import java.math.BigDecimal
import wallet.Coin

class PrepareMaxTransactionCoroutine(private val viewModel: TransactViewModel) {
    suspend fun invokeSuspend() {
        val maxAmount: BigDecimal

        val coin = viewModel.selectedCrypto.value
        val balance = viewModel.mutableUiState.value.balance.amount.parseDecimal()
        // This gasFee is the one shown in the form text below; the else branch shadows it with the
        // live fee value.
        val gasFee = viewModel.getMaxSpendable(balance)

        if (viewModel.selectedCrypto.value.isStablecoin) {
            // a stablecoin sends the full balance
            maxAmount = balance
        } else {
            val gasFee =
                viewModel.gasFeeLiveData.value
            // BTC asks the wallet; other coins subtract the fee, with a missing or unparseable fee
            // counting as zero, so balance 2.5 minus fee 0.1 gives 2.4. A null result becomes
            // zero.
            maxAmount =
                (if (viewModel.selectedCrypto.value == Coin.BTC) {
                    viewModel.coreWallet.getMaxSpendableValue(gasFee)
                } else {
                    balance.subtract(gasFee?.toBigDecimalOrNull() ?: BigDecimal.ZERO)
                }) ?: BigDecimal.ZERO
        }

        val fiatValue =
            maxAmount.multiply(viewModel.conversionRate)
        val formattedFiat = fiatValue.toString().formatCurrencyAmount(
            viewModel.userAccount.getBaseCurrency()
        )
        viewModel.sendAmount = maxAmount

        // totalAmount shows the whole balance, not maxAmount.
        do {
            val current = viewModel.mutableFormState.value
            val updated =
                current.copy(
                    coin = coin,
                    cryptoBalance =
                        CryptoBalance(
                            amount = maxAmount.toPlainString(),
                            currency = coin.ticker,
                            localCurrencyValue = formattedFiat,
                            localCurrencySymbol =
                                viewModel.mutableUiState.value.balance.localCurrencySymbol
                        ),
                    address = viewModel.address,
                    gasFee = "$gasFee ${if (coin.isStablecoin) "ETH" else coin.ticker}",
                    totalAmount = "$balance ${coin.ticker}"
                )
        } while (!viewModel.mutableFormState.compareAndSet(current, updated))
    }
}
