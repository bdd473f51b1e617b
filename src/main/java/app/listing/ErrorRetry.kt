/*
 * Draws the listing's full-width error state: a column pinned 85dp below the top, holding the
 * error icon, the message text and a retry button.
 */
package app.listing

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.components.PrimaryButton
import com.veldelia.R

/**
 * Shows an error icon, the message and a try-again button. Without a messageRes the message is
 * something_went_again.
 */
@Composable
fun showErrorWithRetry(
    messageRes: Int = R.string.something_went_again,
    onTryAgainClick: () -> Unit
) {
    // Children stack from the top and centre horizontally, so icon, text and button share one
    // vertical axis.
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 85f.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon's content description reuses the try-again string rather than describing the
        // error.
        Image(
            painterResource(R.drawable.ic_error),
            stringResource(R.string.creation_try_again), Modifier.padding(4f.dp)
        )
        Spacer(Modifier.height(8f.dp))
        // Centred alignment keeps wrapped lines of a long message under the icon.
        Text(
            stringResource(messageRes), color = MaterialTheme.colors.onBackground, textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
        Spacer(Modifier.height(10f.dp))
        // Only the button's inner content comes from ErrorRetrySingletons; the click handling is
        // built below.
        val buttonContent: @Composable () -> Unit = ErrorRetrySingletons.retryContent
        // A new wrapper is built only when onTryAgainClick changes. Otherwise PrimaryButton keeps
        // getting the stored instance.
        val onClick = remember(onTryAgainClick) { { onTryAgainClick() } }
        PrimaryButton(content = buttonContent, onClick = onClick)
    }
}
