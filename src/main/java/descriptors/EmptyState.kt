/*
 * Single shared Element instance that is constructed with no renderer.
 */
package descriptors

import elements.Element

object EmptyState : Element(
    renderer = null 
)
