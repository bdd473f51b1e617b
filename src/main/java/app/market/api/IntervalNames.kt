package app.market.api

// The chart interval enum under the names its callers use.
typealias TimeInterval = TimeRange
typealias ChartInterval = TimeRange
typealias Listing = TimeRange
