/*
 * Immutable pairing of a KotlinType with a boolean flag.
 */
package descriptors

import types.KotlinType

class TypedFlag(val type: KotlinType, val flag: Boolean)
