package app.solvatro.screens

class RefreshAction(val viewModel: app.verifyemail.VerifyEmailViewModel) : () -> Unit {

    override fun invoke() {
        // Resends the verification e-mail in the view model's scope.
        viewModel.resendEmail()
    }
}
