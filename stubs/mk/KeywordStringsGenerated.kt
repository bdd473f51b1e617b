// Stand-in for kotlin-reflect's KeywordStringsGenerated (kotlin-reflect is not on the class path).
package mk

/** The Kotlin keyword list: names that must be escaped in backticks. */
object KeywordStringsGenerated {
    val KEYWORDS: Set<String> = setOf(
        "package", "as", "typealias", "class", "this", "super", "val", "var", "fun", "for", "null", "true",
        "false", "is", "in", "throw", "return", "break", "continue", "object", "if", "try", "else", "while",
        "do", "when", "interface", "typeof"
    )
}
