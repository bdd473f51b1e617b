/*
 * Draws a three-item bottom navigation bar and keeps a shared MutableState of the current item in
 * step with taps. BottomBar makes one item per entry and gives each a click handler, while NavItem
 * draws the icon and label for a single entry. Tapping an item that is not selected first writes
 * it into the state, which redraws the bar with the new selection, and then passes its code to the
 * optional listener. Tapping the selected item does nothing.
 */
package app.mnemonic

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.ThemeColors
import app.wallet.NavItem.HomeNavItem
import app.wallet.NavItem.MarketNavItem
import app.wallet.NavItem
import app.wallet.NavItem.SettingsNavItem
import app.base.OnPositionSelectedListener

@Composable
fun BottomBar(navController: OnPositionSelectedListener? = null, currentRoute: MutableState<NavItem>) {
    val navItems = listOf(HomeNavItem, MarketNavItem, SettingsNavItem)

    BottomNavigation(
        backgroundColor = MaterialTheme.colors.surface
    ) {
        navItems.forEach { item ->
            val selected = item == currentRoute.value


            return@forEach NavItem(
                scope = this,
                item = item,
                selected = selected,
                onClick = {
                    if (!selected) {
                        currentRoute.value = item
                        navController?.onPositionSelected(item.code)
                    }
                }
            )
        }
    }
}

@Composable
fun NavItem(scope: RowScope, item: NavItem, selected: Boolean = false, onClick: () -> Unit) {
    scope.BottomNavigationItem(
        selected = selected,
        onClick = onClick,
        icon = {
            // A selected item always shows its selected icon
            val icon = if (selected) {
                item.selectedIconRes
            } else {
                // An item with a null iconRes falls back to its selected icon, so its icon looks
                // the same whether or not it is selected.
                item.iconRes ?: item.selectedIconRes
            }
            Icon(
                painter = painterResource(icon),
                contentDescription = stringResource(item.titleRes),
                tint = ThemeColors.surfaceColor
            )
        },
        label = {
            Text(
                text = stringResource(item.titleRes),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.caption
            )
        },
        alwaysShowLabel = true
    )
}
