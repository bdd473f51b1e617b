package app.util

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi

/** How far the bottom sheet is expanded: 0 collapsed, 1 expanded. */
@OptIn(ExperimentalMaterialApi::class)
val BottomSheetScaffoldState.currentFraction: Float
    get() = bottomSheetState.progress(BottomSheetValue.Collapsed, BottomSheetValue.Expanded)
