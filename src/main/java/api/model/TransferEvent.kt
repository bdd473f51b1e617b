/*
 * Describes one transfer: the amount stays a String beside a separate decimals Int, and only
 * destination may be null.
 */
package api.model

import ff.b_2

data class TransferEvent(
        @b_2("amount")
        val amount: String,
        @b_2("decimals")
        val decimals: Int,
        @b_2("source")
        val source: String,
        @b_2("destination")
        val destination: String?,
        @b_2("denomination")
        val denomination: String,
        @b_2("type")
        val type: String
) {
    /**
     * Prints source as fromAddress and destination as toAddress.
     */
    override fun toString(): String =
            "Event(amount=$amount, decimals=$decimals, fromAddress=$source, toAddress=$destination, " +
                    "denomination=$denomination, type=$type)"
}
