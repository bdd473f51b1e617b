/*
 * Occupations, countries, and states grouped per string key; each Set collapses entries equal by
 * data-class equality.
 */
package app.api.model

import ff.b_2

data class Dictionary(
    @field:b_2("occupations") val occupations: Set<Occupation>,
    @field:b_2("countries") val countries: Set<Country>,
    @field:b_2("country-states") val countryStates: Map<String, Set<CountryState>>,
)
