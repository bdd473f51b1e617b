/*
 * Data class pairing a state's name with its code string.
 */
package app.api.model

import ff.b_2

data class CountryState(
    @field:b_2("name") val name: String,
    @field:b_2("code") val code: String,
)
