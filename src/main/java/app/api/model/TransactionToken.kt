/*
 * Holds one token string; toString names the field transactionToken instead of data.
 */
package app.api.model

import ff.b_2

data class TransactionToken(@field:b_2("data") val data: String) {
    override fun toString() = "TransactionToken(transactionToken=$data)"
}
