/*
 * Lets a fragment supply a handler that BaseActivity asks first on back press.
 */
package app.base

interface BackHandlerProvider {
    fun getBackHandler(): BackHandler?

    interface BackHandler {
        fun handleBackPress(): Boolean
    }
}
