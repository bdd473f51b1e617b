// Stand-in for kotlin-reflect's Name (kotlin-reflect is not on the class path).
package jk

/** A Kotlin declaration name; special names such as "<init>" are written in angle brackets. */
class Name(private val name: String) {
    val isSpecial: Boolean get() = name.startsWith("<")

    fun asString(): String = name
}
