/*
 * Status is Idle or an Error whose code and message default null.
 */
package wallet

sealed class Status {
    object Idle : Status()
    data class Error(val code: Int? = null, val message: String? = null) : Status()
}
