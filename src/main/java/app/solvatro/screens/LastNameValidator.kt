/*
 * Stores each last-name edit in the form state along with a matching error resource, or null when
 * the name passes.
 */
package app.solvatro.screens

import com.veldelia.R
import kotlinx.coroutines.flow.updateAndGet
import app.home.personalinfo.PersonalInformationViewModel
import kotlin.jvm.internal.Lambda

class LastNameValidator(
    val formViewModel: PersonalInformationViewModel
) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(value: String) {
        // The empty check comes first, so empty input reports empty_last_name without calling
        // isNameValid.
        val errorRes = if (value.isEmpty()) R.string.empty_last_name
        else if (!formViewModel.isNameValid(value)) R.string.invalid_last_name
        else null

        formViewModel.mutableState.updateAndGet { curr ->
            curr.copy(lastName = value, lastNameError = errorRes)
        }
    }
}
