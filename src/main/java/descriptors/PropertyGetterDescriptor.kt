/*
 * Adapts a property getter into a property descriptor built from the getter's modality, visibility
 * and source and the property's name. Annotations are always empty and the kind is DECLARATION;
 * the boolean argument is true only when a default getter method is supplied.
 */
package descriptors

import annotations.Annotations
import declarations.CallableMemberDescriptor
import declarations.FunctionDescriptor
import declarations.PropertyDescriptor
import declarations.DeclarationDescriptor

class PropertyGetterDescriptor(
    ownerDescriptor: DeclarationDescriptor,
    getterMethod: FunctionDescriptor,
    defaultGetterMethod: FunctionDescriptor?,
    property: PropertyDescriptor
) : PropertyDescriptorImpl(ownerDescriptor, Annotations.Companion.EMPTY, getterMethod.modality, getterMethod.visibility, defaultGetterMethod != null, property.name, getterMethod.source, null, CallableMemberDescriptor.Kind.DECLARATION, false, null) {
}
