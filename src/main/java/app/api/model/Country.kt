/*
 * Data class for a country: ISO code, display label and numeric phone code.
 */
package app.api.model

import ff.b_2

data class Country(
    @field:b_2("isoCode") val isoCode: String,
    @field:b_2("label") val label: String,
    @field:b_2("phoneCode") val phoneCode: Int
)
