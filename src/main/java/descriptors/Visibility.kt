/*
 * Descriptor contract exposing a single read-only isVisible flag.
 */
package descriptors

import annotations.Descriptor

interface Visibility : Descriptor {
    val isVisible: Boolean

}
