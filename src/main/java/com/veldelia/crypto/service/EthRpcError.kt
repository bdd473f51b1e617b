package com.veldelia.crypto.service

import androidx.annotation.Keep

@Keep
enum class EthRpcError(val errors: List<String>) {
    Transaction(listOf("replacement transaction underpriced")),
    /**
     * Unknown lists no messages, unlike Transaction.
     */
    Unknown(emptyList());

    companion object
}
