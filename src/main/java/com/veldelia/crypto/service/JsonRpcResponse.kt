package com.veldelia.crypto.service

import androidx.annotation.Keep

@Keep
class JsonRpcResponse constructor(val id: String, val result: String?, val error: JsonRpcError?) {

    /**
     * Success needs a non-null result and no error; a response with both null counts as failure.
     */
    fun isSuccess() = result != null && error == null

    companion object
}
