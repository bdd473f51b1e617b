package w4

typealias j_2 = androidx.navigation.NavController
