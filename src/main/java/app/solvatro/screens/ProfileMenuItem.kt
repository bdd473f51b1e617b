package app.solvatro.screens

import androidx.annotation.StringRes
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

/** One page of the header menu pager. */
data class ProfileMenuItem(@StringRes val titleId: Int)

typealias HomeItem = ProfileMenuItem

@Composable
fun ProfileMenuPage(item: ProfileMenuItem) {
    Text(text = stringResource(item.titleId), color = Color.White)
}
