package e3

typealias g_2 = androidx.constraintlayout.compose.ConstrainedLayoutReference
typealias e_2 = androidx.constraintlayout.compose.ConstrainScope
