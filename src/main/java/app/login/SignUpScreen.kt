/*
 * Renders the sign-up form as one full-height column whose contents come entirely from a
 * SignUpUIState and a set of callbacks. It shows email and password fields with optional error
 * text, a country dropdown, a state dropdown that appears only when the state holds entries, an
 * opt-in checkbox, a terms disclaimer and a Next button. The screen holds no state of its own:
 * each edit goes out through its callback, and a change shows only once a new SignUpUIState comes
 * back. TermsAndPrivacyText builds one annotated string whose two underlined spans carry URLs
 * under tags read from resources, and opens the tapped span's URL in an external viewer.
 */
package app.login

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.lottie.CloseableSheet
import app.lottie.ColoredText
import app.lottie.DropdownField
import app.lottie.FormComponents
import app.lottie.LabeledCheckbox
import app.lottie.TextButton
import app.logging.Logger
import app.theme.AppTypography
import app.ui.address.SignUpUIState
import com.veldelia.R

@Composable
fun SignUpScreen(
    signUpUIState: SignUpUIState,
    onInputEmail: (String) -> Unit,
    onInputPassword: (String) -> Unit,
    onStateSelected: (String) -> Unit,
    onCountrySelected: (String) -> Unit,
    onUserOptIn: (Boolean) -> Unit,
    onBackPress: () -> Unit, // Callback for back navigation
    onNextClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both the close action and the back arrow (showBack = true) end in onBackPress, so the
        // header has a single exit path.
        CloseableSheet.DrawSheet(
            title = R.string.signup_screen_title,
            style = AppTypography.titleStyle,
            onCloseClicked = { onBackPress() },
            showBack = true
        )

        Spacer(modifier = Modifier.height(40.dp))

        // The field displays emailInput from the state, so typed text appears only after
        // onInputEmail leads to an updated state.
        FormComponents.emailField(
            modifier = Modifier.fillMaxWidth(),
            email = signUpUIState.emailInput,
            hint = stringResource(R.string.email),
            onInputEmail = { onInputEmail(it) }
        )
        // The error line is composed only while emailErrorResId is non-null, and it disappears as
        // soon as the state clears it.
        if(signUpUIState.emailErrorResId != null)
            ColoredText(signUpUIState.emailErrorResId)

        Spacer(Modifier.height(16.dp))

        //Password row
        FormComponents.passwordField(
            modifier = Modifier.fillMaxWidth(),
            password = signUpUIState.passwordInput,
            hint = stringResource(R.string.password),
            onInputPassword = { resId -> onInputPassword(resId) }
        )
        if(signUpUIState.passwordErrorResId != null)
            ColoredText(signUpUIState.passwordErrorResId)

        Spacer(Modifier.height(16.dp))

        // The dropdown lists country labels and shows selectedCountry as its value, so the
        // selection stays tied to a country by its label text.
        DropdownField(
            label = stringResource(R.string.country),
            listOfItems = signUpUIState.countries.map { it.label },
            value = signUpUIState.selectedCountry,
            onSelectedOption = { onCountrySelected(it) },
        )

        Spacer(Modifier.height(16.dp))

        // The state dropdown is left out entirely when provincesOrStates is empty, so countries
        // without subdivisions show no extra field.
        if (signUpUIState.provincesOrStates.isNotEmpty()) {
            DropdownField(
                label = stringResource(R.string.state),
                listOfItems = signUpUIState.provincesOrStates.map { it.name },
                value = signUpUIState.selectedState,
                onSelectedOption = { onStateSelected(it) }
            )
        }

        Spacer(modifier = Modifier.height(24.dp))

        // The opt-in shows the state's value, which changes only through onUserOptIn.
        LabeledCheckbox(
            label = stringResource(R.string.signup_promotion_optin),
            style = AppTypography.captionStyle(),
            checked = signUpUIState.isUserOptIn,
            modifier = Modifier.fillMaxWidth(),
            onCheckedChange = { onUserOptIn(it) }
        )

        // Inside a fillMaxSize column, a weighted spacer takes all leftover height, which pushes
        // the disclaimer and the Next button to the bottom.
        Spacer(modifier = Modifier.weight(1f))

        TermsAndPrivacyText(modifier = Modifier.padding(horizontal = 16.dp))

        Spacer(Modifier.height(16.dp))

        // Both the spinner and the enabled flag come from the state, so the button cannot be
        // re-enabled locally while a request runs.
        TextButton(
            text = stringResource(R.string.next),
            loading = signUpUIState.isLoading,
            enabled = signUpUIState.isNextButtonEnabled,
            onClick = { onNextClick() },
        )
    }
}

@Composable
fun TermsAndPrivacyText(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // These tag strings both label the annotations and are used later to look them up, so the same
    // resource must serve both roles.
    val termsTag = stringResource(R.string.signup_terms_tag)
    val privacyPolicyTag = stringResource(R.string.signup_privacy_policy_tag)
    val signUpDisclaimerStart = stringResource(R.string.signup_disclaimer_start)
    val signUpTerms = stringResource(R.string.signup_terms)
    val and = stringResource(R.string.and)
    val signUpPrivacyPolicy = stringResource(R.string.signup_privacy_policy)

    val annotatedText = buildAnnotatedString {
        // The trailing space separates the opening phrase from the underlined terms text.
        append("$signUpDisclaimerStart ")
        // The annotation spans exactly the underlined terms text, from here up to the matching
        // pop().
        pushStringAnnotation(termsTag, "https://www.exchange.example/terms")
        withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
            append(signUpTerms)
        }
        // Closing the annotation here keeps the " and " text from counting as part of the terms
        // link.
        pop()

        append(" $and ")
        pushStringAnnotation(privacyPolicyTag, "https://www.exchange.example/privacy")
        withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
            append(signUpPrivacyPolicy)
        }
        pop()
    }

    // onClick receives the tapped character offset; a lookup with start and end equal to that
    // offset returns only annotations that cover it. For example, a tap inside the terms text
    // matches only termsTag, while a tap on " and " matches neither tag, so nothing opens.
    ClickableText(
        text = annotatedText,
        style = AppTypography.captionStyle(),
        modifier = modifier,
        onClick = {
            // Check if the click is on a link
            annotatedText.getStringAnnotations(
                tag = privacyPolicyTag,
                start = it,
                end = it
            )
                .firstOrNull()?.let { // Get the URL from the clicked span
                    // startActivity throws ActivityNotFoundException when no app can handle
                    // ACTION_VIEW for the URI; the error is logged and the tap is otherwise
                    // ignored.
                    try {
                        // Create an Intent to view the URL
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it.item))
                        context.startActivity(intent) // Start the activity
                    } catch (e: Exception) {
                        Logger.error(e) // Handle potential exceptions
                    }
                }

            annotatedText.getStringAnnotations(
                tag = termsTag,
                start = it,
                end = it
            )
                .firstOrNull()?.let {
                    // This runs the same open-and-log steps for the terms annotation.
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it.item))
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        Logger.error(e)
                    }
                }
        }
    )

}
