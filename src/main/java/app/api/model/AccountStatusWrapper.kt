/*
 * Holds a nullable AccountStatus; toString labels it AccountStatus rather than the wrapper's name.
 */
package app.api.model

import ff.b_2

data class AccountStatusWrapper(@field:b_2("status") val status: AccountStatus?) {
    override fun toString() = "AccountStatus(status=$status)"
}
