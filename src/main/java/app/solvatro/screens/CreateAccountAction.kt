package app.solvatro.screens

import androidx.navigation.NavController
import app.addressdetails.AddressDetailsViewModel
import app.home.personalinfo.PersonalInformationViewModel

// "Create account" on the address form: sends the personal details and the address, then goes back to the dashboard.
class CreateAccountAction(
    private val viewModel: AddressDetailsViewModel,
    private val personalInformation: PersonalInformationViewModel,
    private val navigator: NavController,
) : () -> Unit {
    override fun invoke() =
        viewModel.createAccount(personalInformation.mutableState.value) { navigator.popBackStack("root-dashboard", false) }
}
