package app.solvatro.screens

class DismissDialogAction(val viewModel: app.home.HomeViewModel) : yi.k_2<ki.n_2>(0), xi.a_2<ki.n_2> {

    override fun F(): ki.n_2 {
        // Writes false to dialogVisible; no other view model state is reset.
        viewModel.dialogVisible.j(false)
        return ki.n_2.a
    }
}
