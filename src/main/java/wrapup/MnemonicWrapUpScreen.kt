/*
 * Full-screen column that centres a title label, a message and a button vertically, with 16 dp
 * gaps between them. The message gets 36 dp of extra side padding. Pressing the button only
 * invokes onClick, so the caller decides how the flow ends.
 */
package wrapup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.lottie.LabelText
import app.lottie.StyledText
import app.lottie.primaryButton
import com.veldelia.R

/** Closing page of a wallet flow: a heading, a message and one button that ends the flow. */
@Composable
fun MnemonicWrapUpScreen(title: String, message: String, onClick: () -> Unit) {
    Column(
        Modifier.fillMaxSize().padding(vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LabelText.DrawLabel(text = title)
        StyledText.DrawStyledText(Modifier.padding(horizontal = 36.dp), text = message)
        // The button label comes from the ok string resource rather than a parameter, so every use
        // of this screen shows the same text.
        primaryButton(text = stringResource(R.string.ok), onClick = onClick)
    }
}
