/*
 * Returns to the previous screen by popping the navigation back stack.
 */
package app.solvatro.screens

import androidx.navigation.NavController

internal class LoginBackAction(
    private val session: NavController,
) : () -> Unit {
  override fun invoke() {
    session.popBackStack()
  }
}
