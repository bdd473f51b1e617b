package app.ui.address

typealias CoinOverviewState = CryptoSheetState
