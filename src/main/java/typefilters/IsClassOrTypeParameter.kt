/*
 * Accepts a projection whose type is declared by a class or by a type parameter.
 */
package typefilters

import descriptors.ClassDescriptor
import descriptors.TypeParameterDescriptor
import types.TypeProjection

val IsClassOrTypeParameter: (TypeProjection) -> Boolean = {
    val descriptor = it.getType().getDeclarationDescriptor()
    descriptor is ClassDescriptor || descriptor is TypeParameterDescriptor
}
