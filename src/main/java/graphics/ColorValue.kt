package graphics

typealias ColorValue = androidx.compose.ui.graphics.Color
