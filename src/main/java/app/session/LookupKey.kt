/*
 * Keys a session by lookup source, optional tag and index; data-class equality compares all three.
 */
package app.session

import lookup.LookupSource

data class LookupKey internal constructor(
        val source: LookupSource,
        val tag: String?,
        val index: Int
) : SessionKey()
