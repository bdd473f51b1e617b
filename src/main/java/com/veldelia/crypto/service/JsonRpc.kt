package com.veldelia.crypto.service

import androidx.annotation.Keep
import ff.b_2

/**
 * rpc defaults to "2.0" and id to "1", so every request sends the same id unless overridden.
 */
@Keep
abstract class JsonRpc constructor(
    val method: String,
    open val params: Array<Any>,

    @field:b_2("jsonrpc")
    val rpc: String = "2.0",
    open val id: String = "1"
)
