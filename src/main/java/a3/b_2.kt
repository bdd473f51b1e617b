package a3

typealias b_2 = androidx.compose.ui.unit.Density
