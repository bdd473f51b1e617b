package app.solvatro.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

/** The header menu pager's items are the dashboard's pages. */
typealias ProfileMenuItem = HomePage

typealias HomeItem = HomePage

/** A page draws its wallet content. */
@Composable
fun ProfileMenuPage(item: ProfileMenuItem) = Column { item.walletContent(this) }
