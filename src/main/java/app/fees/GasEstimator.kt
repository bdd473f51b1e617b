/*
 * Returns a fee estimate as a string by choosing a fee endpoint from the coin's ordinal. An
 * unsuccessful result becomes "0" rather than an error. Ordinals outside the handled set throw.
 */
package app.fees

import app.base.Result
import app.coin2.networkName
import fees.model.FeeService
import wallet.Coin

class GasEstimator(private val ubiquityService: FeeService) {

    suspend fun getServiceEstimate(coin: Coin, testnet: Boolean): String {
        // Routing uses coin.ordinal, so reordering Coin's constants changes which endpoint each
        // coin reaches. Ordinal 0 lands in the throwing branch.
        return when (coin.ordinal) {
            // Coins estimated through the Ethereum fee endpoint
            2, 3, 4 -> {
                val result = ubiquityService.getEthereumFeeEstimate(coin.networkName(testnet))
                if (result is Result.Success) {
                    result.data.fees.maxTotalFee.amount.toString()
                } else {
                    ZERO_AMOUNT
                }
            }
            1 -> {
                val result = ubiquityService.getBitcoinFeeEstimate(coin.networkName(testnet))
                if (result is Result.Success) {
                    // The fee goes through toLong() before formatting, so the returned string
                    // carries no fractional part.
                    result.data.fees.maxTotalFee.toLong().toString()
                } else {
                    ZERO_AMOUNT
                }
            }
            else -> {
                throw UnsupportedOperationException("Gas estimation is not supported for this coin.")
            }
        }
    }

    companion object {
        private const val ZERO_AMOUNT = "0"
    }
}
