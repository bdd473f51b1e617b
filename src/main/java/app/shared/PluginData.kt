package app.shared

/** Extra data a transaction output carries for a plugin. */
interface PluginData
