package app.portfolio.ui

import wallet.Coin

class RouteSelector(val onNavigate: (Int) -> Unit) : (Coin) -> Unit {
    // Navigates by the coin's ordinal for ordinals 1 to 4; others are ignored.
    override fun invoke(coin: Coin) {
        // The ordinal itself is the route, so reordering Coin entries changes navigation.
        when (coin.ordinal) {
            1 -> onNavigate(1)
            2 -> onNavigate(2)
            3 -> onNavigate(3)
            4 -> onNavigate(4)
            else -> {}
        }
    }
}
