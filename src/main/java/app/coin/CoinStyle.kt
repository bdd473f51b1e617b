package app.coin

typealias CoinStyle = CoinUiInfo
