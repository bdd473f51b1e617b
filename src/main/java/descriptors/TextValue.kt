/*
 * Element that wraps a text string and is constructed with no renderer.
 */
package descriptors

import elements.Element

class TextValue(val text: String) : Element(renderer = null)
