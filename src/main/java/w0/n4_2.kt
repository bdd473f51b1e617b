package w0

// Compose Material's bottom-sheet state under the shrunk name the settings actions use.
typealias n4_2 = androidx.compose.material.ModalBottomSheetState
