package app.ui.address

// The state of the verify-e-mail screen, which shows no field of its own.
class VerifyEmailUiState
