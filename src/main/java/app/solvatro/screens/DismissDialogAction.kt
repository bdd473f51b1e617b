package app.solvatro.screens

class DismissDialogAction(val viewModel: app.home.PortfolioViewModel) : () -> Unit {

    override fun invoke() {
        // Clears the popup's flag and message; no other view model state is reset.
        viewModel.dismissPopup()
    }
}
