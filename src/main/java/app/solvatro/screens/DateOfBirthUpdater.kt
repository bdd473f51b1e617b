/*
 * Writes the picked date of birth, unchecked, into the personal-information form state, keeping
 * every other field of that state unchanged.
 */
package app.solvatro.screens

import kotlinx.coroutines.flow.updateAndGet
import app.home.personalinfo.PersonalInformationViewModel
import kotlin.jvm.internal.Lambda

class DateOfBirthUpdater(
    val formViewModel: PersonalInformationViewModel
) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(dob: String) {
        formViewModel.mutableState.updateAndGet { curr ->
            curr.copy(dob = dob)
        }
    }
}
