// Stands in for io.horizontalsystems.bitcoincore.core.IPluginOutputData (bitcoin-kit-android).
package io.horizontalsystems.bitcoincore.core

/** Extra data a transaction output carries for a plugin. */
interface IPluginOutputData
