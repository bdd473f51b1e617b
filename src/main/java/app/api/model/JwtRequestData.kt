/*
 * Data class pairing an id string with a data string.
 */
package app.api.model

import ff.b_2

data class JwtRequestData(
    @field:b_2("id") val id: String,
    @field:b_2("data") val data: String,
)
