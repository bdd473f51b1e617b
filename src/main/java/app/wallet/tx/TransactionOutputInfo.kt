package app.wallet.tx

import app.shared.PluginData

/**
 * Only mine, changeOutput and value are required. Address and plugin fields default to null.
 */
data class TransactionOutputInfo(
    val mine: Boolean,
    val changeOutput: Boolean,
    val value: Long,
    val address: String? = null,
    val pluginId: Byte? = null,
    val pluginData: PluginData? = null,
    val pluginDataString: String? = null
)
