package q9

typealias j_2 = com.google.accompanist.pager.PagerState
typealias h_2 = com.google.accompanist.pager.PagerScope

fun j_2.f() = currentPage
