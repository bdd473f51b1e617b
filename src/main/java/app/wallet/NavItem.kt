/*
 * Defines a closed set of navigation destinations, each tying a title string, a normal icon and a
 * selected icon, a route string and a numeric code together.
 */
package app.wallet

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.veldelia.R

/**
 * Being sealed, a when over NavItem can cover HomeNavItem, SettingsNavItem and MarketNavItem
 * exhaustively without an else branch.
 */
sealed class NavItem(
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    @DrawableRes val selectedIconRes: Int,
    val route: String,
    val code: Int
) {
    /**
     * Each destination is a singleton object, so exactly one instance exists.
     */
    object HomeNavItem : NavItem(
        titleRes = R.string.home,
        iconRes = R.drawable.ic_home_v3,
        selectedIconRes = R.drawable.ic_home_filled_v3,
        route = "home-screen",
        code = 200
    )

    object SettingsNavItem : NavItem(
        titleRes = R.string.nav_settings,
        iconRes = R.drawable.ic_settings_v3,
        selectedIconRes = R.drawable.ic_settings_filled_v3,
        route = "settings-screen",
        code = 203
    )

    object MarketNavItem : NavItem(
        titleRes = R.string.market,
        iconRes = R.drawable.ic_market,
        selectedIconRes = R.drawable.ic_market_filled,
        route = "market-screen",
        code = 205
    )
}
