package app.shared

typealias PluginData = io.horizontalsystems.bitcoincore.core.IPluginOutputData
