package app.ui.theme

import app.theme.ThemeColors

/** Amount text colours on the send screen: an amount that can't be covered, no amount, a normal amount. */
val UncoveredAmountColor = ThemeColors.accentColor
val EmptyAmountColor = ThemeColors.placeholderColor
val AmountColor = ThemeColors.contentColor
