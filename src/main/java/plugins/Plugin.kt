package plugins

interface Plugin

/** What a Plugin is built with. */
interface PluginHost
