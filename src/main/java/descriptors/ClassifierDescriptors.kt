package descriptors

/** A class declaration. */
interface ClassDescriptor

/** A type parameter; its upper bound is the descriptor of the bounding classifier. */
interface TypeParameterDescriptor {
    fun getUpperBound(): Any?
}
