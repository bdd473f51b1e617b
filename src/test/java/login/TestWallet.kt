/*
 * Builds a CoreWallet for tests from its parts. One pending-transaction store and one gas
 * estimator are shared by the Ethereum and Bitcoin wallets, and one authentication interactor goes
 * both to the Bitcoin wallet and to CoreWallet; the fee and auth services point at baseUrl.
 */
package login

import android.content.Context
import app.account.EncryptedAccountStore
import app.account.SecureUserAccount
import app.account.UserAccount
import app.createwallet.WalletAuthenticationInteractor
import app.fees.GasEstimator
import app.itemlist.BitcoinWallet
import app.itemlist.CoreWallet
import app.itemlist.EthWallet
import app.market.service
import app.market.tracker
import dispatchers.DefaultDispatcherProvider
import fees.model.feeService
import wallet.pending.PendingTransactionStore

/** A CoreWallet as the DI builds it, holding a new HD wallet (so a Stellar key), with its services at baseUrl. */
fun newWallet(context: Context, store: EncryptedAccountStore, baseUrl: String): CoreWallet {
    val pending = PendingTransactionStore(UserAccount(store), SecureUserAccount(store, store.preferences))
    val gas = GasEstimator(feeService(baseUrl))
    val auth = WalletAuthenticationInteractor(service(baseUrl), store)
    // constructWallet() is called before returning, so callers get a built wallet and can still
    // replace hdWallet afterwards, as SignedTransactionInteractorTest does.
    return CoreWallet(
        EthWallet(feeService(baseUrl), gas, pending, testnet = true),
        BitcoinWallet(context, gas, tracker(context), pending, DefaultDispatcherProvider(), auth, UserAccount(store)),
        auth,
    ).apply { constructWallet() }
}
