package me

/** Takes an encoder for each type. */
interface Registry {
    fun register(type: Class<*>, encoder: Any)
}

/** Registers its types' encoders with a registry. */
interface TypeModule {
    fun registerTypes(registry: Registry)
}
