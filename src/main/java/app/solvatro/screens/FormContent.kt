package app.solvatro.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import kotlinx.coroutines.flow.update
import app.addressdetails.AddressDetailsScreen
import app.addressdetails.AddressDetailsViewModel
import app.home.personalinfo.PersonalInformationViewModel

@Composable
fun FormContent(
    addressDetailsViewModel: AddressDetailsViewModel,
    navigator: NavController,
    personalInformation: PersonalInformationViewModel,
) {
        // Collecting here means every state change recomposes this and reruns the flag update
        // below.
        val uiState = addressDetailsViewModel.uiStateFlow.collectAsState().value

        // The next button is enabled only while no field has an error and every field is filled in,
        // judged on the latest state held by the view model
        addressDetailsViewModel.uiState.update { state ->
            val isEnabled =
                state.residentialAddressError == null &&
                        state.cityError == null &&
                        state.postalCodeError == null &&
                        state.phoneNumberError == null &&
                        state.residentialAddress.isNotEmpty() &&
                        state.city.isNotEmpty() &&
                        state.phoneNumber.isNotEmpty() &&
                        state.postalCode.isNotEmpty() &&
                        state.country.isNotEmpty() &&
                        state.provinceOrState.isNotEmpty()
            // copy keeps every other field, so only the flag changes; an unchanged flag leaves an
            // equal state, which StateFlow does not emit again.
            state.copy(isNextButtonEnabled = isEnabled)
        }

        // The updaters are rebuilt on each recomposition; each writes its field into addressDetailsViewModel, which
        // recomposes this screen.
        AddressDetailsScreen(
            uiState,
            CreateAccountAction(addressDetailsViewModel, personalInformation, navigator),
            PopBackStackAction(navigator),
            CountryUpdater(addressDetailsViewModel),
            CityValidator(addressDetailsViewModel),
            PostalCodeUpdater(addressDetailsViewModel),
            AddressUpdater(addressDetailsViewModel),
            ProvinceUpdater(addressDetailsViewModel),
            PhoneUpdater(addressDetailsViewModel),
        )
}
