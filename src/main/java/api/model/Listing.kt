package api.model

/** One entry of the latest listings: the same JSON as MarketData. */
typealias Listing = MarketData
