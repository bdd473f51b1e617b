/*
 * Stores the chosen gender string in the personal-information form state via copy, with no
 * validation and no error field set.
 */
package app.solvatro.screens

import kotlinx.coroutines.flow.updateAndGet
import app.home.personalinfo.PersonalInformationViewModel
import kotlin.jvm.internal.Lambda

class GenderUpdater(
    val formViewModel: PersonalInformationViewModel
) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(value: String) {
        formViewModel.mutableState.updateAndGet { curr ->
            curr.copy(selectedGender = value)
        }
    }
}
