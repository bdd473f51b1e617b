package app.market.api

// The chart interval enum under the names its callers use.
typealias Listing = TimeRange
