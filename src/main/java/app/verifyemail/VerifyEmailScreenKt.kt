/*
 * Draws the email verification screen as one full-size column: an illustration, a title, body
 * text, a tappable resend link and a done button at the bottom. It holds no state of its own, and
 * both taps go to lambdas supplied by the caller.
 */
package app.verifyemail

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.lottie.LabelText
import app.lottie.primaryButton
import app.lottie.SizedText
import app.theme.AppTypography
import app.theme.ThemeColors
import app.ui.address.VerifyEmailUiState
import com.veldelia.R

@Composable
fun VerifyEmailContent(
    uiState: VerifyEmailUiState,
    onResendEmailClick: () -> Unit,
    onDoneClick: () -> Unit
) {
    // The weighted Spacer below takes all the free height, so Arrangement.Center only has an
    // effect if there is no space left over. In practice the items stack from the top and the
    // button is pushed to the bottom.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The start and end paddings differ, so the illustration is shifted off-centre. A null
        // contentDescription makes screen readers skip it as decorative.
        Image(
            painter = painterResource(id = R.drawable.ic_email_illustration),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 60.dp, top = 56.dp, end = 43.dp)
                .wrapContentWidth()
        )
        // fillMaxWidth followed by wrapContentSize centres the label across the full width. The
        // padding is applied inside that wrapped size.
        LabelText.DrawLabel(
            text = stringResource(id = R.string.verify_email_title),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize()
                .padding(
                    top = 20.dp,
                    start = 25.dp,
                    end = 21.dp
                )
        )
        // The body string is a format resource, so its argument is passed as the second parameter
        // of stringResource.
        SizedText(
            text = stringResource(
                id = R.string.verify_email_body,
                ""
            ),
            modifier = Modifier
                .wrapContentWidth()
                .padding(top = 26.dp)
        )

        // Plain Text made tappable with clickable acts as a link-style resend action, and each tap
        // calls onResendEmailClick.
        Text(
            text = stringResource(R.string.button_text_resend_email),
            modifier = Modifier
                .padding(top = 22.dp)
                .clickable { onResendEmailClick() },
            color = ThemeColors.surfaceColor,
            textAlign = TextAlign.Center,
            style = AppTypography.captionStyle()
        )

        // Pushes the button to the bottom
        Spacer(modifier = Modifier.weight(1f))

        // primaryButton takes a modifier, a label and a trailing click lambda. The Modifier is
        // passed in unchanged.
        primaryButton(
            Modifier,
            stringResource(id = R.string.done)
        ) { onDoneClick() }
    }
}
