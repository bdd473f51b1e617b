/*
 * Contract for measuring a child host with given content, returning an untyped result.
 */
package layout.node

import component.ComponentHost

internal interface SubcomposeMeasurer : NodeLayoutBase {
    fun measureChild(child: ComponentHost, content: Any?): Any?
}
