package app.shared

import app.wallet.tx.TransactionOutputDraft
import io.horizontalsystems.bitcoincore.core.IPluginOutputData

/** The output plugins by plugin id; each reads the plugin data of the outputs it marked. */
class AddressResolvers(val resolvers: Map<Byte, Resolver>) {
    fun interface Resolver {
        fun resolve(output: TransactionOutputDraft, timestamp: Long): IPluginOutputData?
    }
}
