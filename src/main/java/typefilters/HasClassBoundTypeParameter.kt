/*
 * Accepts a projection whose type is declared by a type parameter with a class upper bound.
 */
package typefilters

import descriptors.ClassDescriptor
import descriptors.TypeParameterDescriptor
import types.TypeProjection

val HasClassBoundTypeParameter: (TypeProjection) -> Boolean = {
    val descriptor = it.getType().getDeclarationDescriptor()
    descriptor is TypeParameterDescriptor && descriptor.getUpperBound() is ClassDescriptor
}
