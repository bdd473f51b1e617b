/*
 * Navigates to the destination registered under the sign-up-user route.
 */
package app.solvatro.screens

import androidx.navigation.NavController

internal class SignUpAction(
    private val session: NavController,
) : () -> Unit {
  override fun invoke() =
      session.navigate("sign-up-user")
}
