package app.wallet

// The confirmation field follows the same password rules as PasswordValidator.
typealias ConfirmPasswordValidator = PasswordValidator
