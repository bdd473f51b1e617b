/*
 * Holds one access token; toString prints it under a label other than LoginJwt.
 */
package app.api.model

import ff.b_2

data class LoginJwt(
    @field:b_2("accessToken") val accessToken: String,
) {
    override fun toString() = "VeldeliaLoginJWT(accessToken=$accessToken)"
}
