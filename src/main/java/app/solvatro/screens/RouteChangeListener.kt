package app.solvatro.screens

import app.handler.p6_2

class RouteChangeListener(
    val scope: ml.c0_2,
    val pagerState: q9.j_2,
) : yi.k_2<ki.n_2>(1), xi.l_2<Int, ki.n_2> {

    override fun invoke(page: Int): ki.n_2 {
        // Each page change starts a new RouteRefreshCoroutine in scope; earlier ones are not
        // cancelled here.
        p6_2.m(scope, null, 0, RouteRefreshCoroutine(pagerState, page, null), 3, null)
        return ki.n_2.a
    }
}
