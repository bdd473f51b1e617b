/*
 * Holds one immutable snapshot of the personal-information form: entered values, occupation and
 * gender choices, per-field errors, and the button and loading flags.
 */
package app.home.personalinfo

import androidx.annotation.StringRes
import com.veldelia.R

/**
 * Error fields carry string resource IDs, with null meaning no error; genders holds resource IDs,
 * not display text.
 */
data class PersonalInformationUiState(
    val firstName: String = "",
    val middleName: String = "",
    val lastName: String = "",
    val dob: String = "",
    val occupation: String = "",
    val occupations: List<String> = emptyList(),
    @StringRes val genders: List<Int> = listOf(R.string.male, R.string.female),
    val selectedGender: String = "",
    @StringRes val firstNameError: Int? = null,
    @StringRes val middleNameError: Int? = null,
    @StringRes val lastNameError: Int? = null,
    @StringRes val occupationError: Int? = null,
    val isNextButtonEnabled: Boolean = false,
    val isLoading: Boolean = false
)
