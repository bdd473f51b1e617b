package coins

import app.coin2.transactionUrl
import wallet.Coin

fun Coin.isToken(): Boolean = this == Coin.USDT || this == Coin.USDC

/** The asset path of the history and balance API. */
fun Coin.assetId(): String = when (this) {
    Coin.USDT -> "ethereum/erc-20/0xdac17f958d2ee523a2206206994597c13d831ec7"
    Coin.USDC -> "ethereum/erc-20/0xa0b86991c6218b36c1d19d4a2e9eb0ce3606eb48"
    else -> "ethereum/native/eth"
}

fun Coin.explorerUrl(hash: String): String = transactionUrl(hash)
