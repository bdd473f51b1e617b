package app.solvatro.screens

import app.addressdetails.AddressDetailsViewModel
import kotlinx.coroutines.flow.update

// Sets the province or state chosen on the address form.
class ProvinceUpdater(private val viewModel: AddressDetailsViewModel) : (String) -> Unit {
    override fun invoke(provinceOrState: String) {
        viewModel.uiState.update { it.copy(provinceOrState = provinceOrState) }
    }
}
