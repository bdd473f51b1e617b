// Stand-in for kotlin-reflect's JavaTypeQualifiers (kotlin-reflect is not on the class path).
package bk

/** The qualifiers read from a Java type's annotations. */
class d_2(
    val nullability: NullabilityQualifier?,
    val mutability: e_2?,
    val definitelyNotNull: Boolean,
    val isNullabilityQualifierForWarning: Boolean
)
