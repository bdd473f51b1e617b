package bk

/** Shrunk name of the qualifiers read from a Java type's annotations. */
class d_2(
    val nullability: NullabilityQualifier?,
    val mutability: e_2?,
    val definitelyNotNull: Boolean,
    val isNullabilityQualifierForWarning: Boolean
)
