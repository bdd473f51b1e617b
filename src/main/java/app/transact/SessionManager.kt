package app.transact

typealias SessionManager = TransactViewModel
