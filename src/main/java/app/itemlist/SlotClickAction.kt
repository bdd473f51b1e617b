/*
 * Wraps a coin slot as a no-argument click action that passes the slot's coin to the callback.
 */
package app.itemlist

import wallet.Coin
import wallet.CoinSlot

class SlotClickAction(private val callback: (Coin) -> Unit, private val request: CoinSlot) : () -> Unit {
  override fun invoke() {
    callback.invoke(request.coin)
  }
}
