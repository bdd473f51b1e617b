package com.veldelia.crypto.portfolio.conversions

import androidx.annotation.Keep

/**
 * Property names such as error_code keep their underscores so they match the response keys;
 * renaming them changes the mapping.
 */
@Keep
data class CMCStatus constructor(
    val timestamp: String, val error_code: Int, val error_message: String, val elapsed: Int, val credit_count: Int
)
