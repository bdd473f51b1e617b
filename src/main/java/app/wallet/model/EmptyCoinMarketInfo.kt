package app.wallet.model

import q1.q_2

object EmptyCoinMarketInfo {
    /**
     * Shared placeholder; high and low keep "0", and coinIconUrl stays null.
     */
    val EMPTY = CoinMarketInfo(
        symbol = "",
        coinName = "",
        price = "",
        percentage = "",
        percentColor = q_2.Unspecified,
        marketCap = "",
        tradingVolume = "",
    )
}
