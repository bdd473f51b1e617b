package app.transact

import app.receive.ReceiveViewModel
import app.receive.generateQrCode
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import wallet.Coin

/** Selects the coin for send and receive, then draws the receive QR code off the main thread. */
suspend fun selectCrypto(coin: Coin, transactVM: TransactViewModel, receiveVM: ReceiveViewModel) {
    transactVM.selectedCrypto.value = coin
    receiveVM.selectedCoin.value = coin
    receiveVM.state.update { it.copy(coin = coin) }
    withContext(receiveVM.dispatchers.io()) { receiveVM.generateQrCode() }
}
