/*
 * Renders an address form as one vertical column in which each field shows a value from
 * AddressDetailsUiState and passes edits up through its own callback, so the screen keeps no state
 * of its own. An error line appears under a field only when that field's error resource id is
 * non-null. The state dropdown appears only when the state holds provinces or states. The
 * create-account button sits at the bottom, pushed down by a weighted spacer, and it takes its
 * enabled and loading looks from the state.
 */
package app.addressdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.lottie.CloseableSheet
import app.lottie.ColoredText
import app.lottie.DropdownField
import app.lottie.FormComponents
import app.lottie.TextButton
import com.veldelia.R

/**
 * No validation happens here, so the error fields and isNextButtonEnabled must already be set in
 * the state passed in, and the screen is redrawn only when a new state object arrives.
 */
@Composable
fun AddressDetailsScreen(
    addressDetailsUiState: AddressDetailsUiState,
    onNextClick: () -> Unit,
    onBackPress: () -> Unit,
    onCountrySelected: (String) -> Unit,
    onInputCity: (String) -> Unit,
    onInputPostalCode: (String) -> Unit,
    onInputAddress: (String) -> Unit,
    onStateSelected: (String) -> Unit,
    onInputPhoneNumber: (String) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header's close action is wired to onBackPress, so closing the sheet and going back
        // end in the same callback.
        CloseableSheet.DrawSheet(
            title = R.string.address_details,
            onCloseClicked = { onBackPress() },
            showBack = true
        )

        Spacer(modifier = Modifier.height(40.dp))

        FormComponents.textField(
            text = addressDetailsUiState.residentialAddress,
            hint = stringResource(R.string.residential_address),
            onInputText = { onInputAddress(it) },
            modifier = Modifier.fillMaxWidth()
        )
        // The error is an Int string resource id given to ColoredText, and a null value draws
        // nothing, so no space is reserved under the field.
        addressDetailsUiState.residentialAddressError?.let {
            ColoredText(textRes = it)
        }
        Spacer(modifier = Modifier.height(16.dp))

        FormComponents.textField(
            text = addressDetailsUiState.city,
            hint = stringResource(R.string.city),
            onInputText = { onInputCity(it) },
            modifier = Modifier.fillMaxWidth()
        )
        addressDetailsUiState.cityError?.let {
            ColoredText(textRes = it)
        }
        Spacer(modifier = Modifier.height(16.dp))

        // An empty set hides the dropdown and its spacer together, which avoids leaving an extra
        // 16dp gap before the postal code field.
        if (addressDetailsUiState.provincesOrStates.isNotEmpty()) {
            DropdownField(
                label = stringResource(R.string.state),
                listOfItems = addressDetailsUiState.provincesOrStates.map { it.name },
                value = addressDetailsUiState.provinceOrState,
                onSelectedOption = { onStateSelected(it) },
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        FormComponents.textField(
            text = addressDetailsUiState.postalCode,
            hint = stringResource(R.string.postal_code),
            onInputText = { onInputPostalCode(it) },
            modifier = Modifier.fillMaxWidth()
        )
        addressDetailsUiState.postalCodeError?.let {
            ColoredText(textRes = it)
        }
        Spacer(modifier = Modifier.height(16.dp))

        // Unlike the state dropdown, this one is always shown, even when countries is empty, and
        // its items are each Country's label, while the shown value is the stored country string.
        DropdownField(
            label = stringResource(R.string.country),
            listOfItems = addressDetailsUiState.countries.map { it.label },
            value = addressDetailsUiState.country,
            onSelectedOption = { onCountrySelected(it) },
        )

        Spacer(modifier = Modifier.height(16.dp))

        FormComponents.phoneField(
            phone = addressDetailsUiState.phoneNumber,
            hint = stringResource(R.string.phone_number),
            onInputPhone = { onInputPhoneNumber(it) },
            modifier = Modifier.fillMaxWidth()
        )
        addressDetailsUiState.phoneNumberError?.let {
            ColoredText(textRes = it)
        }
        // In a Column, weight(1f) takes whatever height is left over and pushes the button to the
        // bottom. The column does not scroll, so when the fields fill the screen this spacer
        // shrinks to zero.
        Spacer(modifier = Modifier.weight(1f))


        TextButton(
            text = stringResource(R.string.create_account),
            loading = addressDetailsUiState.isLoading,
            enabled = addressDetailsUiState.isNextButtonEnabled,
            onClick = { onNextClick() },
            modifier = Modifier
                .fillMaxWidth()
                .height(54.dp)
        )
    }
}
