/*
 * Fetches the gas fee for the given coin from the wallet and publishes it through gasFeeLiveData.
 */
package app.transact

import wallet.Coin

class CalculateGasFeeCoroutine(
    private val viewModel: TransactViewModel,
    private val coin: Coin
) {
    suspend fun invokeSuspend() {
        viewModel.gasFeeLiveData.setValue(
            viewModel.coreWallet.getGasFee(coin)
        )
    }
}
