/*
 * Fixed set of coins, each carrying a display name, ticker, icon drawable, confirmation count,
 * decimal places and a market id string.
 */
package wallet

import com.veldelia.R

/**
 * Values are fixed per entry, and decimals differ: 8 for BTC, 18 for ETH and 6 for USDT and USDC.
 */
enum class Coin(
    val coinName: String,
    val ticker: String,
    val iconRes: Int,
    val confirmations: Int,
    val decimals: Int,
    val marketId: String
) {
    /**
     * None has an empty ticker, -1 as its icon and zero confirmations and decimals.
     */
    None(
        coinName = "None",
        ticker = "",
        iconRes = -1,
        confirmations = 0,
        decimals = 0,
        marketId = "0"
    ),
    BTC(
        coinName = "Bitcoin",
        ticker = "BTC",
        iconRes = R.drawable.ic_bitcoin,
        confirmations = 5,
        decimals = 8,
        marketId = "1"
    ),
    ETH(
        coinName = "Ethereum",
        ticker = "ETH",
        iconRes = R.drawable.ic_ethereum,
        confirmations = 5,
        decimals = 18,
        marketId = "1027"
    ),
    USDT(
        coinName = "Tether",
        ticker = "USDT",
        iconRes = R.drawable.ic_tether,
        confirmations = 5,
        decimals = 6,
        marketId = "825"
    ),
    USDC(
        coinName = "USD Coin",
        ticker = "USDC",
        iconRes = R.drawable.ic_usdc,
        confirmations = 5,
        decimals = 6,
        marketId = "3408"
    )
}
