package config

interface Configuration {
    fun isEmpty(): Boolean
}

/** Two configurations joined: first, then second. */
class SemanticsConfiguration(val first: Configuration, val second: Configuration) : Configuration {
    override fun isEmpty(): Boolean = first.isEmpty() && second.isEmpty()
}
