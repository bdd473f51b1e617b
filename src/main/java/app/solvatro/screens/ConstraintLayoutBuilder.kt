package app.solvatro.screens

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ConstraintLayoutBuilder(
    val constraints: e3.g_2
) : Lambda<Unit>(1), Function1<e3.e_2, Unit> {

    override fun invoke(scope: e3.e_2) {
        // scope.e links to constraints.e with 8; d and f link to scope.c's b and d with 16.
        e3.y_2.a_2.a(scope.e, constraints.e, 8f, 0f, 4, null)
        e3.e0_2.a_2.a(scope.d, scope.c.b, 16f, 0f, 4, null)
        e3.e0_2.a_2.a(scope.f, scope.c.d, 16f, 0f, 4, null)
    }
}
