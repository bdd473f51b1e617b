package com.veldelia.crypto.portfolio.conversions

import androidx.annotation.Keep

/**
 * price is a Double, so converted amounts carry floating-point rounding.
 */
@Keep
data class ConversionQuote constructor(val price: Double, val last_updated: String)
