/*
 * Occupation entry with a numeric id, a name, and flags for active and free-text.
 */
package app.api.model

import ff.b_2

data class Occupation(
    @field:b_2("id") val id: Int,
    @field:b_2("name") val name: String,
    @field:b_2("active") val active: Boolean,
    @field:b_2("isFreeText") val isFreeText: Boolean
)
