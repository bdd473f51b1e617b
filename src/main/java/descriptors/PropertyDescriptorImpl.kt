package descriptors

import annotations.Annotations
import declarations.CallableMemberDescriptor
import declarations.Modality
import declarations.PropertyDescriptor
import declarations.DeclarationDescriptor

/** A property as declared: owner, annotations, modality, visibility and the rest as given. */
open class PropertyDescriptorImpl(
    val containingDeclaration: DeclarationDescriptor,
    val annotations: Annotations,
    val modality: Modality,
    val visibility: Visibility,
    val isVar: Boolean,
    override val name: String,
    val source: Any?,
    val original: PropertyDescriptor?,
    val kind: CallableMemberDescriptor.Kind,
    val isLateInit: Boolean,
    val compileTimeInitializer: Any?,
) : PropertyDescriptor
