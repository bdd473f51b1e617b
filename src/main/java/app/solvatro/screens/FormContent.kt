package app.solvatro.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import kotlinx.coroutines.flow.update
import app.addressdetails.AddressDetailsScreen
import app.addressdetails.AddressDetailsViewModel

class FormContent(
    private val formModel: AddressDetailsViewModel,
    private val session: NavController
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
        // Collecting here means every state change recomposes this and reruns the flag update
        // below.
        val uiState = formModel.uiStateFlow.collectAsState().value

        // The next button is enabled only while no field has an error and every field is filled in,
        // judged on the latest state held by the view model
        formModel.uiState.update { state ->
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

        // The updaters are rebuilt on each recomposition; the postal code, address, city and phone
        // ones write their field into formModel, which recomposes this screen.
        AddressDetailsScreen(
            uiState,
            AddressStaticAction,
            AddressNavigationAction(session),
            CountryUpdater(formModel),
            ProvinceUpdater(formModel),
            PostalCodeUpdater(formModel),
            AddressUpdater(formModel),
            CityUpdater(formModel),
            PhoneUpdater(formModel),
        )
    }
}
