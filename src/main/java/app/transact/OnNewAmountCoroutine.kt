/*
 * Recomputes the send screen's UI state after the user enters a new amount. It takes the fee from
 * gasFeeLiveData, or for BTC re-estimates it through coreWallet.estimateFee, then checks whether
 * amount and fee fit the balance. That result becomes the Next button state, amount colour, fee
 * text and gas warning. All arithmetic uses viewModel.amount; the amount string passed in only
 * drives the colour and font size. The final write is a compare-and-set retry loop on
 * mutableUiState.
 */
package app.transact

import com.veldelia.R
import app.coin2.formatCurrencyAmount
import app.coin2.isStablecoin
import app.coin2.parseDecimal
import app.ui.theme.AmountColor
import app.ui.theme.UncoveredAmountColor
import app.ui.theme.EmptyAmountColor
import io.horizontalsystems.bitcoincore.managers.SendValueErrors
import java.math.BigDecimal
import java.math.RoundingMode
import wallet.Coin

class OnNewAmountCoroutine(
    private val viewModel: TransactViewModel,
    private val coin: Coin,
    private val amount: String
) {
    suspend fun invokeSuspend() {
        var bitcoinFeeError: Int
        var totalGasFee: String?
        var totalGasFeeBig: BigDecimal?
        var totalFiat: BigDecimal?
        var hasEnoughSpendable: Boolean
        var isFeeBuffer: Boolean

        // -1 means no BTC fee error; only the feeError callback overwrites it, mapping each
        // SendValueErrors case to a string resource.
        bitcoinFeeError = -1
        totalGasFee = viewModel.gasFeeLiveData.value

        if (coin == Coin.BTC) {
            totalGasFee = viewModel.coreWallet.estimateFee(
                viewModel.gasFeeLiveData.value ?: "0",
                viewModel.amount,
                feeError = {
                    bitcoinFeeError =
                        when (it) {
                            SendValueErrors.Dust -> R.string.bitcoin_fee_dust_error
                            SendValueErrors.InsufficientUnspentOutputs -> R.string.bitcoin_fee_insufficient_error
                            SendValueErrors.EmptyOutputs,
                            SendValueErrors.HasOutputFailedToSpend,
                            SendValueErrors.NoSingleOutput ->
                                R.string.creation_error
                        }
                }
            )
        }

        // Throws NullPointerException when neither the live fee nor the BTC estimate gave a value.
        val totalGasFee2 = totalGasFee!!

        totalGasFeeBig = totalGasFee2.toBigDecimal()

        // Example: amount 0.5 and fee 0.01 give 0.51; a zero or negative amount falls back to the
        // bare amount instead.
        totalFiat = viewModel.amount.add(totalGasFeeBig)
        totalFiat = if (viewModel.amount <= BigDecimal("0.00")) null else totalFiat
        totalFiat = totalFiat ?: viewModel.amount

        val localFee =
            viewModel.amount.multiply(viewModel.conversionRate)

        // Lazy so the balance is only parsed when the && chains below get that far, for example
        // not for a zero amount; it is rounded HALF_EVEN to coin.confirmations decimal places.
        val balance by lazy {
            viewModel.uiState.value.balance.amount.parseDecimal()
                .setScale(coin.confirmations, RoundingMode.HALF_EVEN)
        }

        if (coin.isStablecoin) {
            hasEnoughSpendable =
                viewModel.amount > BigDecimal("0.00") && viewModel.amount <= balance && totalGasFeeBig.signum() != 0 &&
                        totalGasFeeBig < viewModel.cachedBalance?.toBigDecimalOrNull()!!
        } else {
            // Non-stablecoins pay the fee from the same balance, so the total must fit: balance
            // 1.00, amount 0.98 and fee 0.03 give 1.01 and fail. A zero fee also fails.
            hasEnoughSpendable =
                viewModel.amount > BigDecimal("0.00") && totalFiat > BigDecimal("0.00") && totalFiat <= balance && totalGasFeeBig.signum() != 0
        }

        // for stablecoins the fee has to stay below the cached balance
        isFeeBuffer =
            if (coin.isStablecoin) {
                totalGasFeeBig < viewModel.cachedBalance?.toBigDecimalOrNull()!!
            } else {
                true
            }

        // Retries until no other write changed mutableUiState between the read and compareAndSet,
        // rebuilding the copy from the fresh value each time.
        do {
            val current = viewModel.mutableUiState.value
            val fiatValue = localFee.toString().formatCurrencyAmount(
                viewModel.userAccount.getBaseCurrency()
            )
            val gasFeeText =
                "$totalGasFee ${if (coin.isStablecoin) "ETH" else coin.ticker}"

            val newColorRes =
                when {
                    // UncoveredAmountColor flags a positive amount that cannot be covered; EmptyAmountColor marks
                    // empty input.
                    !hasEnoughSpendable && viewModel.amount > BigDecimal.ZERO -> UncoveredAmountColor
                    amount.isEmpty() -> EmptyAmountColor
                    else -> AmountColor
                }

            // shrink the font as the entered amount gets longer
            val divisor = 1.2f
            val baseSize = 40f
            // Int length over a Float divisor is float division: 6 characters give 40 - 5 = 35.
            val fontSize = baseSize - (amount.length / divisor)

            val updated =
                current.copy(
                    amountValue = fiatValue,
                    isNextEnabled = hasEnoughSpendable,
                    transactionFee = gasFeeText,
                    isLoading = false,
                    sendColour = newColorRes,
                    fontSize = fontSize,
                    sendBitcoinFeeError = bitcoinFeeError,
                    isNotEnoughForGasFeeWarningVisible = !isFeeBuffer
                )
        } while (!viewModel.mutableUiState.compareAndSet(current, updated))
    }
}
