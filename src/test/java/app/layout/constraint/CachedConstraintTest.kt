/*
 * Shows that a CachedConstraint whose lambda calls its own resolve throws
 * CircularReferenceDetected; the container's parent throws if read, so geometry is never
 * consulted.
 */
package app.layout.constraint

import com.squareup.contour.errors.CircularReferenceDetected
import constraint.ConstraintScope
import constraint.ParentGeometry
import org.junit.Assert.assertThrows
import org.junit.Test

class CachedConstraintTest {
    @Test
    fun aConstraintThatReadsItselfIsACircularReference() {
        val constraint = CachedConstraint()
        constraint.container = object : ConstraintScope {
            override val parent: ParentGeometry get() = error("not read")
        }
        constraint.constraint = { constraint.resolve() }

        assertThrows(CircularReferenceDetected::class.java) { constraint.resolve() }
    }
}
