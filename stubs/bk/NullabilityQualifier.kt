// Stand-in for kotlin-reflect's NullabilityQualifier (kotlin-reflect is not on the class path).
package bk

/** Nullability a Java type annotation gives a type. */
enum class NullabilityQualifier {
    NULLABLE,
    NOT_NULL,
    FORCE_FLEXIBILITY
}
