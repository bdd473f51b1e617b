package com.veldelia

/**
 * The base URL of each outside server, read through one setting: the system property "servers", "name=url" pairs
 * separated by commas (blockdaemon, market, account, bitcoin, heap). A name it doesn't list keeps its real URL, so
 * runs and tests point the servers they start on 127.0.0.1 at the app.
 */
object ServerUrls {
    @JvmStatic
    fun of(name: String, real: String?): String? = System.getProperty("servers").orEmpty().split(',')
        .firstOrNull { it.substringBefore('=') == name }?.substringAfter('=') ?: real
}
