package portfolio

typealias CoinViewModel = CryptoWalletViewModel
