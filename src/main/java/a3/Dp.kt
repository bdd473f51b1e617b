package a3

typealias Dp = androidx.compose.ui.unit.Dp
