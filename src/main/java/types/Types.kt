package types

/** A type; its declaration descriptor is a class or type-parameter descriptor, or null. */
interface KotlinType {
    fun getDeclarationDescriptor(): Any?
}

/** A type argument. */
interface TypeProjection {
    fun getType(): KotlinType
}
