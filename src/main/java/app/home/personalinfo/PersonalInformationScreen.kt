/*
 * Shows a form for a person's names, birth date, occupation and gender, plus a Next button. It
 * keeps no state of its own: every value shown comes from PersonalInformationUiState, and every
 * edit goes back out through the matching callback, so the caller must update that state for the
 * fields to change. Each error message is drawn under its field only when the state holds one. The
 * birth date is set only through a platform DatePickerDialog and returned as a day/month/year
 * string.
 */
package app.home.personalinfo

import android.app.DatePickerDialog
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.lottie.ColoredText
import app.lottie.DropdownField
import app.lottie.CloseableSheet
import app.lottie.FormComponents
import app.lottie.TextButton
import com.veldelia.R
import java.util.Calendar
import java.util.Date

@Composable
fun PersonalInformationScreen(
    personalInformationUiState: PersonalInformationUiState,
    onNextClick:()-> Unit,
    onBackPress:()-> Unit,
    onInputFirstName: (String) -> Unit,
    onInputMiddleName: (String) -> Unit,
    onInputLastName: (String) -> Unit,
    onInputOccupation: (String) -> Unit,
    onGenderSelected: (String) -> Unit,
    onDobSelected : (String) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The close action of the sheet header is routed to onBackPress, so closing the sheet
        // counts as going back.
        CloseableSheet.DrawSheet(title = R.string.personal_details, showBack = true, onCloseClicked = { onBackPress() })
        Spacer(
            modifier = Modifier
                .height(40.dp)
        )
        FormComponents.textField(
            modifier = Modifier
                .fillMaxWidth(),
            text = personalInformationUiState.firstName,
            hint = stringResource(id = R.string.first_name),
            onInputText = { onInputFirstName(it) }
        )
        // The error is a string resource id, and the text is drawn only while it is non-null. The
        // same rule holds for the middle and last name errors below.
        personalInformationUiState.firstNameError?.let { error -> ColoredText(textRes = error) }

        Spacer(
            modifier = Modifier
                .height(16.dp)
        )
        FormComponents.textField(
            modifier = Modifier
                .fillMaxWidth(),
            text = personalInformationUiState.middleName,
            hint = stringResource(id = R.string.middle_name),
            onInputText = { onInputMiddleName(it) }
        )
        personalInformationUiState.middleNameError?.let { error -> ColoredText(textRes = error) }
        Spacer(
            modifier = Modifier
                .height(16.dp)
        )
        FormComponents.textField(
            modifier = Modifier
                .fillMaxWidth(),
            text = personalInformationUiState.lastName,
            hint = stringResource(id = R.string.last_name),
            onInputText = { onInputLastName(it) }
        )
        personalInformationUiState.lastNameError?.let { error -> ColoredText(textRes = error) }
        Spacer(
            modifier = Modifier
                .height(16.dp)
        )

        val context = LocalContext.current
        // Calendar instance to get the current date
        val calendar = Calendar.getInstance()
        // These three values only set the date the picker first shows. Calendar.getInstance()
        // already holds the current time, so the picker opens on today.
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]
        calendar.time = Date()

        // DatePickerDialog to open the date picker
        val datePickerDialog = DatePickerDialog(
            context,
            { _, year: Int, month: Int, dayOfMonth: Int ->
                onDobSelected("$dayOfMonth/${month + 1}/$year")
            }, year, month, day
        )
        // Set maximum date to disable selecting future dates
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()

        // The field shows the stored date but drops typed input. The fully transparent Box on top,
        // sized to the field by matchParentSize, takes every click and opens the picker instead.
        Box(modifier = Modifier
        ){
            FormComponents.textField(
                modifier = Modifier
                    .fillMaxWidth(),
                text = personalInformationUiState.dob,
                hint = stringResource(id = R.string.dob),
                onInputText = {  }
            )
            // Invisible overlay that opens the date picker on click
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .alpha(0f)
                    .clickable{ datePickerDialog.show()}
            )
        }

        Spacer(
            modifier = Modifier
                .height(16.dp)
        )
        // Occupations are passed as plain strings, and the chosen string goes straight to
        // onInputOccupation.
        DropdownField(
            label = stringResource(R.string.occupation),
            listOfItems = (personalInformationUiState.occupations),
            value = (personalInformationUiState.occupation),
            onSelectedOption = { onInputOccupation(it) }
        )

        Spacer(
            modifier = Modifier
                .height(16.dp)
        )
        // Genders are held as string resource ids and turned into display text here. The value
        // sent to onGenderSelected is therefore the displayed text, not the id, and selectedGender
        // is compared against that text.
        val list = personalInformationUiState.genders.map{ stringResource(id = it) }
        DropdownField(
            label = stringResource(R.string.gender),
            listOfItems = list,
            value = personalInformationUiState.selectedGender,
            onSelectedOption = { onGenderSelected(it)}
        )

        // The weighted Spacer takes up all leftover height, which keeps the Next button at the
        // bottom of the screen.
        Spacer(modifier = Modifier.weight(1f, true))
        // The button's loading and enabled states come only from the UI state, so the caller
        // decides when Next can be pressed.
        TextButton(
            text = stringResource(R.string.next),
            loading = personalInformationUiState.isLoading,
            enabled = personalInformationUiState.isNextButtonEnabled,
            onClick = { onNextClick() }
        )
    }
}
