/*
 * Stores each occupation edit in the form state, with empty_occupation as the error for empty text
 * and null otherwise.
 */
package app.solvatro.screens

import com.veldelia.R
import kotlinx.coroutines.flow.updateAndGet
import app.home.personalinfo.PersonalInformationViewModel
import kotlin.jvm.internal.Lambda

class OccupationValidator(
    val formViewModel: PersonalInformationViewModel
) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(value: String) {
        // Only emptiness is checked, so whitespace-only text counts as filled.
        val errorRes =  if (value.isEmpty()) R.string.empty_occupation
        else null

        formViewModel.mutableState.updateAndGet { curr ->
            curr.copy(occupation = value, occupationError = errorRes)
        }
    }
}
