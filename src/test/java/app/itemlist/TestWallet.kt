/*
 * Gives tests one function that builds a CoreWallet from the URLs of running local servers,
 * setting the process-wide servers property and BitcoinCore.apiUrl before anything is built. One
 * PendingTransactionStore, GasEstimator and WalletAuthenticationInteractor are shared by both
 * wallets and CoreWallet, so pending sends of either coin go to the store behind the UserAccount
 * passed in.
 */
package app.itemlist

import android.content.Context
import app.account.EncryptedAccountStore
import app.account.SecureUserAccount
import app.account.UserAccount
import app.createwallet.WalletAuthenticationInteractor
import app.fees.GasEstimator
import app.market.service
import app.market.tracker
import app.network.DeviceService
import dispatchers.DefaultDispatcherProvider
import fees.model.feeService
import io.horizontalsystems.bitcoincore.BitcoinCore
import wallet.pending.PendingTransactionStore

// CoreWallet wired as the DI graph wires it, on the local Ethereum, bitcoin and account servers.
fun coreWallet(context: Context, store: EncryptedAccountStore, user: UserAccount, eth: String, btc: String, accounts: String): CoreWallet {
    System.setProperty("servers", "blockdaemon=$eth")
    BitcoinCore.apiUrl = btc
    val pending = PendingTransactionStore(user, SecureUserAccount(store, store.preferences))
    val gas = GasEstimator(feeService(eth))
    val auth = WalletAuthenticationInteractor(service<DeviceService>(accounts), store)
    return CoreWallet(
        EthWallet(feeService(eth), gas, pending, testnet = true),
        BitcoinWallet(context, gas, tracker(context), pending, DefaultDispatcherProvider(), auth, user),
        auth
    )
}
