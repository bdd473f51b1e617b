package app.home

typealias HomeViewModel = PortfolioViewModel
