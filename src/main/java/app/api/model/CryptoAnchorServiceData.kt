/*
 * Wraps one CryptoAnchorJwt in a single data field, adding no other values.
 */
package app.api.model

import ff.b_2

data class CryptoAnchorServiceData(@field:b_2("data") val data: CryptoAnchorJwt)
