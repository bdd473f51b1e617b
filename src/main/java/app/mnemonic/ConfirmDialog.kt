/*
 * Shows a modal card with a title, a description, an optional icon and two buttons. Confirm calls
 * onConfirm and cancel calls onDismiss. The default button labels are read from string resources
 * when the composable runs.
 */
package app.mnemonic

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.veldelia.R

@Composable
fun ConfirmDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    iconRes: Int?,
    title: String,
    description: String,
    continueText: String = stringResource(R.string.continue_word),
    cancelText: String = stringResource(R.string.cancel),
) {
    // Back presses and taps outside the card are both disabled, so the buttons inside the card are
    // the user's only way out.
    Dialog({ onDismiss() }, DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {
        Card(
            modifier = Modifier
                .fillMaxWidth(),

            shape = RoundedCornerShape(10.dp),

            elevation = 8.dp,
        ) {
            // continueText labels the main button, which confirms. cancelText labels the secondary
            // action, which dismisses.
            WalletCardContent(
                title = title,
                description = description,
                iconRes = iconRes,
                buttonText = continueText,
                actionLabel = cancelText,
                onButtonClick = onConfirm,
                onActionClick = onDismiss
            )
        }
    }
}
