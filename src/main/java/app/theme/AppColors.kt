package app.theme

/** Accent colour of each coin's page, as CryptoWalletViewModel picks them. */
object AppColors {
    val Ethereum get() = ThemeColors.chartColorB
    val Bitcoin get() = ThemeColors.chartColorC
    val UsdCoin get() = ThemeColors.surfaceColor
    val Tether get() = ThemeColors.secondaryColor
    val Fallback get() = ThemeColors.contentColor
}
