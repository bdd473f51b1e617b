/*
 * Builds the transaction confirmation sheet: a summary card pinned to the top of a full-screen
 * layout and a text button pinned to the bottom, with user actions passed back through callbacks.
 * Tapping the card calls viewDetailsClick and the button calls sendOnClick. The summary reads
 * every value it shows from ConfirmationUiState, and the address appears in a read-only text
 * field. When showError is set, an alert dialog is also composed, and both its dismiss request and
 * its OK button call dismissErrorClick.
 */
package app.address.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.theme.AppTheme
import app.theme.AppTypography
import app.theme.ThemeColors
import app.ui.address.ConfirmationUiState
import com.veldelia.R

/**
 * Holds no state of its own; the caller owns ConfirmationUiState and must update it in response to
 * the callbacks, for example clearing showError after dismissErrorClick so the dialog goes away.
 */
@Composable
fun ConfirmationSheet(
    confirmationUiState: ConfirmationUiState,
    sendOnClick: () -> Unit,
    viewDetailsClick: () -> Unit,
    dismissErrorClick: () -> Unit
) {
    // A confirm card labels the button with R.string.send; any other state labels it with
    // R.string.done.
    val sendText = if (confirmationUiState.isConfirmCard) R.string.send else R.string.done
    AppTheme {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeColors.ScreenBackground)
        ) {
            // Two references, one for each constrainAs call below.
            val (summary, sendButton) = createRefs()
            TransactionSummary(
                confirmationUiState,
                modifier = Modifier
                    .constrainAs(summary) {
                        // Linking both start and end to the parent centres the card horizontally
                        // at the top.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .clickable(onClick = viewDetailsClick)
            )
            TextButton(
                onClick = sendOnClick,
                modifier = Modifier.constrainAs(sendButton) {
                    // Anchored to the bottom and centred horizontally by its start and end links.
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            ) {
                Text(stringResource(sendText))
            }
        }
    }
    if (confirmationUiState.showError) {
        // Keyed on dismissErrorClick, so the same callback is reused across recompositions until
        // the caller passes a new one.
        val onDismiss = remember(dismissErrorClick) { dismissErrorClick }
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                val dismissError = remember(dismissErrorClick) { CallbackAction(dismissErrorClick) }
                TextButton(onClick = dismissError) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            title = {
                Text(
                    text = stringResource(confirmationUiState.errorTitle),
                    style = AppTypography.h3
                )
            },
            text = {
                ErrorText(confirmationUiState)
            }
        )
    }
}

/**
 * Shows the send summary as a centred column inside an elevated card; the caller's modifier places
 * and sizes the card.
 */
@Composable
fun TransactionSummary(
    confirmationUiState: ConfirmationUiState,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier,
        elevation = 6.dp
    ) {
        // The given modifier is used again here, with the inner padding added
        Column(
            modifier = modifier.padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.send),
                style = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.Bold)
            )
            Text(
                text = confirmationUiState.coin.name,
                modifier = Modifier.padding(top = 24.dp, bottom = 8.dp),
                style = MaterialTheme.typography.h1
            )
            // Amount and ticker are joined by one space, so amount "1.25" with ticker "ABC" shows
            // "1.25 ABC".
            Text(confirmationUiState.cryptoBalance.amount + " " + confirmationUiState.coin.ticker)
            // No content is passed, so this address field has no trailing icon.
            LinkText(
                confirmationUiState.address,
                modifier = Modifier.padding(vertical = 24.dp)
            )
            Divider(
                modifier = Modifier.padding(bottom = 24.dp),
                color = ThemeColors.DividerColor
            )
            // fillMaxWidth makes this text span the column, so it starts at the left edge instead
            // of being centred by the column's alignment; the fee, total label and total below do
            // the same.
            Text(
                text = stringResource(R.string.blockchain_tx_fee),
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold)
            )
            Text(
                text = confirmationUiState.gasFee,
                modifier = Modifier
                    .padding(top = 4.dp)
                    .fillMaxWidth()
            )
            Text(
                text = stringResource(R.string.total),
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold)
            )
            Text(
                text = confirmationUiState.totalAmount,
                modifier = Modifier
                    .padding(top = 4.dp)
                    .fillMaxWidth()
            )
        }
    }
}

/**
 * Any content given becomes the field's trailing icon; null leaves it without one.
 */
@Composable
fun LinkText(
    text: String,
    modifier: Modifier = Modifier,
    content: @Composable (() -> Unit)? = null,
) {
    // readOnly together with IgnoreStringAction discards every edit, so the field always shows
    // exactly the text passed in.
    TextField(
        value = text,
        onValueChange = IgnoreStringAction,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        readOnly = true,
        textStyle = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.primary),
        label = { Text(stringResource(R.string.address)) },
        trailingIcon = content,
        colors = TextFieldDefaults.textFieldColors(backgroundColor = ThemeColors.TextFieldBackground)
    )
}

@Composable
private fun ErrorText(confirmationUiState: ConfirmationUiState) {
    // A null or blank message falls back to the generic text; otherwise the message is inserted
    // into the formatted string.
    val errorMessage = confirmationUiState.errorMessage
    val errorText =
        if (errorMessage.isNullOrBlank()) {
            stringResource(R.string.something_went_wrong)
        } else {
            stringResource(R.string.something_went_wrong_formatted, errorMessage)
        }
    Text(errorText, style = AppTypography.body1)
}
