package com.veldelia.crypto.portfolio.conversions

import androidx.annotation.Keep

/**
 * quote holds one ConversionQuote per string key; a key not present yields null on lookup.
 */
@Keep
data class ConversionResponse constructor(
    val id: Int, val name: String, val symbol: String,
    val amount: Double,
    val last_updated: String,
    val quote: Map<String, ConversionQuote>
)
