/*
 * Renders a snackbar host whose messages are colored by MessageType. SnackbarScaffold takes each
 * message's data from the host state and passes it to SnackbarItem with the type's colors.
 * SnackbarItem draws the message text plus an optional action button that runs the caller's
 * onDismiss.
 */
package app.lottie

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun SnackbarItem(
    modifier: Modifier,
    background: Color,
    message: String,
    contentColor: Color,
    actionLabel: String?,
    actionColor: Color,
    onDismiss: () -> Unit
) {
    // The snackbar itself always gets a fixed 8 dp padding; the modifier parameter is applied to
    // the message and action texts instead.
    Snackbar(
        modifier = Modifier.padding(8.dp),
        action = {
            // The action button is only shown when the snackbar carries an action label.
            if (actionLabel != null) {
                TextButton(onClick = { onDismiss() }) {
                    Text(
                        text = actionLabel,
                        modifier = modifier,
                        color = actionColor
                    )
                }
            }
        },
        backgroundColor = background,
        content = {
            Text(
                text = message,
                modifier = modifier,
                color = contentColor,
                textAlign = TextAlign.Start
            )
        }
    )
}

/**
 * messageType defaults to DEFAULT, so callers that omit it get the errorTint background with white
 * text.
 */
@Composable
fun SnackbarScaffold(
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    messageType: MessageType = MessageType.DEFAULT,
    onDismiss: () -> Unit
) {
    // Each shown message gets 16 dp padding on its texts, and the type's foreground colors both
    // the message and the action label.
    SnackbarHost(
        hostState = snackbarHostState,
        modifier = modifier,
        snackbar = { data ->
            SnackbarItem(
                modifier = Modifier.padding(16.dp),
                background = messageType.background,
                message = data.message,
                contentColor = messageType.foreground,
                actionLabel = data.actionLabel,
                actionColor = messageType.foreground,
                onDismiss = onDismiss
            )
        },
    )
}
