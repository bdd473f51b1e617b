/*
 * Composable route for the personal information screen: it reads the view model's UI state,
 * recomputes whether Next is enabled on each recomposition, and gives the screen one callback
 * object per field or navigation event.
 */
package app.solvatro.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import kotlinx.coroutines.flow.update
import app.home.personalinfo.PersonalInformationScreen
import app.home.personalinfo.PersonalInformationViewModel

// Composable route content for the personal information screen
@Composable
fun PersonalInformationRoute(
    viewModel: PersonalInformationViewModel,
    navigator: NavController
) {
        // This is read before the update below, so the screen receives the enable flag as it stood
        // when this composition started.
        val state = viewModel.uiState.collectAsState().value

        // "Next" is enabled only without field errors and with all required fields filled
        viewModel.mutableState.update {
            // Middle name may stay empty, but any middle-name error still disables Next.
            it.copy(
                isNextButtonEnabled = it.firstNameError == null &&
                        it.middleNameError == null &&
                        it.lastNameError == null &&
                        it.occupationError == null &&
                        it.firstName.isNotEmpty() &&
                        it.lastName.isNotEmpty() &&
                        it.occupation.isNotEmpty() &&
                        it.selectedGender.isNotEmpty() &&
                        it.dob.isNotEmpty()
            )
        }

        PersonalInformationScreen(
            state,
            NavigateAddressDetailsAction(navigator),
            PopBackStackAction(navigator),
            FirstNameChangeHandler(viewModel),
            MiddleNameChangeHandler(viewModel),
            LastNameValidator(viewModel),
            OccupationValidator(viewModel),
            GenderUpdater(viewModel),
            DateOfBirthUpdater(viewModel)
        )
}
