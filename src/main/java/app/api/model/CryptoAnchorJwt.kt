/*
 * Wraps a single token string, which CryptoAnchorServiceData nests in its data field.
 */
package app.api.model

import ff.b_2

data class CryptoAnchorJwt(@field:b_2("token") val token: String)
