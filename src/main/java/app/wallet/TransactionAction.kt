/*
 * Closed set of transaction actions, each with an icon resource, a label resource and an enabled
 * flag. Receive, buy and sell are singletons that are always enabled, while each send instance
 * carries its own enabled state.
 */
package app.wallet

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.veldelia.R

sealed class TransactionAction(
    @DrawableRes open val iconRes: Int,
    @StringRes open val labelRes: Int,
    open val enabled: Boolean = true,
) {
    object ReceiveAction : TransactionAction(R.drawable.ic_receive, R.string.receive)
    object BuyAction : TransactionAction(R.drawable.ic_top_up, R.string.buy)
    object SellAction : TransactionAction(R.drawable.ic_withdraw, R.string.sell)
    class SendAction(
        enabled: Boolean,
    ) : TransactionAction(R.drawable.ic_send, R.string.send, enabled)
}
