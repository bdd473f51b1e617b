package constraint

import app.layout.constraint.DeferredIntValue

/** What a constraint lambda sees: the geometry of the container it is laid out in. */
interface ConstraintScope {
    val parent: ParentGeometry
}

/** The container's own edges, in its coordinates, once its size is resolved. */
class ParentGeometry(private val width: DeferredIntValue, private val height: DeferredIntValue) {
    fun left() = 0
    fun centerX() = width.resolve() / 2
    fun centerY() = height.resolve() / 2
}
