/*
 * Starts a login attempt after hiding any earlier API error and setting the loading flag.
 */
package app.solvatro.screens

import app.login.LoginViewModel

class SubmitAction(
    private val stateHolder: LoginViewModel,
) : () -> Unit {
    override fun invoke() {
        stateHolder.setApiError(isVisible = false)
        stateHolder.setLoading(true)
        stateHolder.attemptLogin()
    }
}
