package request

/**
 * A collection of extras keyed by their [Class].
 */
class Tags(val tags: Map<Class<*>, Any>) {

    /**
     * Equality and hash defer to the map, so Tags with the same entries are equal.
     */
    override fun equals(other: Any?) = this === other || other is Tags && tags == other.tags

    override fun hashCode() = tags.hashCode()

    override fun toString() = "Tags(tags=$tags)"

    companion object {
        @JvmField
        val EMPTY = Tags(emptyMap())
    }

}
