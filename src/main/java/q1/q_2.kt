package q1

/** Shrunk name of the Compose colour type. */
typealias q_2 = androidx.compose.ui.graphics.Color
