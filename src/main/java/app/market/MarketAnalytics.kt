package app.market

// The app's default dispatchers under the name this package's callers construct.
typealias MarketAnalytics = dispatchers.DefaultDispatcherProvider
