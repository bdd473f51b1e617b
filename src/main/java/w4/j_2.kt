package w4

typealias j_2 = androidx.navigation.NavController
typealias q_2 = androidx.navigation.NavDestination
