package app.market

import app.wallet.model.CoinMarketInfo

/**
 * Estados pertinentes para a tela de mercado de criptos em forma de lista.
 */
data class MarketUiState(
    val coinMarketInfo: List<CoinMarketInfo> = emptyList(),
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val isRefreshing: Boolean = false
)
