// Stand-in for kotlin-reflect's MutabilityQualifier (kotlin-reflect is not on the class path).
package bk

/** The mutability a Java type annotation gives a collection type. */
enum class MutabilityQualifier {
    READ_ONLY,
    MUTABLE
}
