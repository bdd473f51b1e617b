// Stand-in for kotlin-reflect's JavaTypeQualifiers (kotlin-reflect is not on the class path).
package bk

/** The qualifiers read from a Java type's annotations. */
class JavaTypeQualifiers(
    val nullability: NullabilityQualifier?,
    val mutability: MutabilityQualifier?,
    val definitelyNotNull: Boolean,
    val isNullabilityQualifierForWarning: Boolean
)
