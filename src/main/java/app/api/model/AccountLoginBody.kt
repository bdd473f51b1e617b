/*
 * Data class pairing an account id string with a device id string.
 */
package app.api.model

import ff.b_2

data class AccountLoginBody(
    @field:b_2("accountId") val accountId: String,
    @field:b_2("deviceId") val deviceId: String,
)
