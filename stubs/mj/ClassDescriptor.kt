// Stand-in for kotlin-reflect's ClassDescriptor (kotlin-reflect is not on the class path).
package mj

import declarations.Modality

/** A class descriptor: u lists its declared type parameters, code() is its modality, type() its kind. */
interface ClassDescriptor {
    fun u(): List<TypeParameter>
    fun code(): Modality
    fun type(): Int

    interface TypeParameter {
        /** The parameter's type constructor. */
        fun h(): Any

        /** The parameter's default type. */
        fun q(): Any
    }
}
