package app.solvatro.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

/** A page draws its wallet content. */
@Composable
fun ProfileMenuPage(item: HomePage) = Column { item.walletContent(this) }
