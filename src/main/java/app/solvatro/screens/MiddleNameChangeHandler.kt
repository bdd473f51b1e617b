/*
 * Stores a typed middle name with an error resource id; an empty value clears the error, unlike
 * the first-name handler.
 */
package app.solvatro.screens

import com.veldelia.R
import app.home.personalinfo.PersonalInformationViewModel
import kotlinx.coroutines.flow.update

class MiddleNameChangeHandler(
    private val vm: PersonalInformationViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        val isValidOrEmpty: Int? = when {
            value.isEmpty() -> null
            // Only a non-empty name that fails isNameValid gets invalid_middle_name.
            !vm.isNameValid(value) -> R.string.invalid_middle_name
            else -> null
        }
        vm.mutableState.update {
            it.copy(
                middleName = value,
                middleNameError = isValidOrEmpty
            )
        }
    }
}
