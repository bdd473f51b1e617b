package com.veldelia.crypto.service

import androidx.annotation.Keep

@Keep
sealed class ETHRpc {
    /**
     * Each subclass fixes its method name; params are passed positionally, in the order the method
     * expects.
     */
    @Keep
    data class SendRawTransaction(override val params: Array<Any>) : JsonRpc("eth_sendRawTransaction", params)

    @Keep
    data class GetTransactionCount(override val params: Array<Any>) : JsonRpc("eth_getTransactionCount", params)
}
