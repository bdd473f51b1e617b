/*
 * Checks a typed first name and writes it to the view model's state together with an error string
 * resource id, which is null when the name is valid.
 */
package app.solvatro.screens

import com.veldelia.R
import app.home.personalinfo.PersonalInformationViewModel
import kotlinx.coroutines.flow.update

class FirstNameChangeHandler(
    private val vm: PersonalInformationViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        val isValidOrEmpty: Int? = when {
            value.isEmpty() -> R.string.empty_first_name
            !vm.isNameValid(value) -> R.string.invalid_first_name
            else -> null
        }
        // Value and error go into one update call, so the state never holds a new name next to an
        // old error.
        vm.mutableState.update {
            it.copy(
                firstName = value,
                firstNameError = isValidOrEmpty
            )
        }
    }
}
