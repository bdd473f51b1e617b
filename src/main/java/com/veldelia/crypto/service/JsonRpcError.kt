package com.veldelia.crypto.service

import androidx.annotation.Keep

/**
 * Kept so code and message survive shrinking when the error body is read.
 */
@Keep
data class JsonRpcError constructor(val code: Int, val message: String)
