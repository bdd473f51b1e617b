package base

/**
 * A fragment that asks for the user's identity inside a lock activity; it takes the prompt's outcome itself.
 */
interface ConfirmCredentialsInterface {
    fun onSuccess()
    fun onError(message: String)
    fun onCancel()
}
