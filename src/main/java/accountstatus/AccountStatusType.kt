package accountstatus

// The account feature flags under the names this package's callers import.
typealias AccountStatusType = app.account.AccountStatusType
typealias AccountStatusChecker = app.account.AccountStatusChecker
