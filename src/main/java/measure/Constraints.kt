package measure

typealias Constraints = androidx.compose.ui.unit.Constraints
typealias MeasureScope = androidx.compose.ui.layout.MeasureScope
