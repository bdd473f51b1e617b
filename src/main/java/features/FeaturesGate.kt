package features

// The account feature flags under the name the settings screen uses.
typealias FeaturesGate = app.account.AccountStatusType
