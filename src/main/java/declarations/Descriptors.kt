/*
 * Declares descriptor contracts: modality and member-kind enums, plus function and property
 * descriptors extending the callable member interface.
 */
package declarations

import descriptors.Visibility

/** A declaration's owner. */
interface DeclarationDescriptor

enum class Modality { FINAL, SEALED, OPEN, ABSTRACT }

interface CallableMemberDescriptor {
    enum class Kind { DECLARATION, FAKE_OVERRIDE, DELEGATION, SYNTHESIZED }
}

interface FunctionDescriptor : CallableMemberDescriptor {
    val modality: Modality
    val visibility: Visibility
    val source: Any?
}

interface PropertyDescriptor : CallableMemberDescriptor {
    val name: String
}
