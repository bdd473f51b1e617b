package app.solvatro.screens

// Scrolls the pager to the selected page.
class RouteRefreshCoroutine(
    val pagerState: q9.j_2,
    val page: Int,
    completion: oi.d_2<in RouteRefreshCoroutine>?,
) : qi.i_2(2, @Suppress("UNCHECKED_CAST") (completion as oi.d_2<Any?>?)),
    xi.p_2<ml.c0_2, oi.d_2<in ki.n_2>, Any?> {

    /**
     * 0 before the first step, 1 once pager.e has been called. Any other value makes m throw.
     */
    var label: Int = 0

    override fun invoke(scope: ml.c0_2, completion: oi.d_2<in ki.n_2>): Any? {
        // Each invoke builds a fresh instance, so label always starts at 0.
        return RouteRefreshCoroutine(pagerState, page, completion).m(ki.n_2.a)
    }

    override fun m(result: Any?): Any? {
        val suspended = pi.a_2.COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // On resume with label 1, the result passes through ab.t_2.y and nothing else runs.
            ab.t_2.y(result)
        } else {
            ab.t_2.y(result)
            val pager = pagerState
            val target = page
            // Set before calling pager.e, so a suspended call resumes into the label-1 branch.
            label = 1
            if (pager.e(target, 0.0f, this) === suspended) {
                return suspended
            }
        }
        return ki.n_2.a
    }

    @Suppress("UNCHECKED_CAST")
    override fun k(value: Any?, completion: oi.d_2<*>): oi.d_2<ki.n_2> {
        return RouteRefreshCoroutine(pagerState, page, completion as oi.d_2<in RouteRefreshCoroutine>) as oi.d_2<ki.n_2>
    }
}
