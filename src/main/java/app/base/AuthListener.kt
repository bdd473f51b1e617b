/*
 * Callback for the three outcomes of an authentication attempt: success, an error with a message,
 * or cancel.
 */
package app.base

interface AuthListener {
    fun onSuccess()
    fun onError(msg: String)
    fun onCancel()
}
