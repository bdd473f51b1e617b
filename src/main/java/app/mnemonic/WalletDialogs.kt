package app.mnemonic

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.veldelia.R

/** Label of the outlined copy button under the recovery words. */
@Composable
fun CopyButtonContent() = Text(stringResource(R.string.copy))

/** Tells a blocked or locked account holder to reach customer service; dismissing only closes it. */
@Composable
fun AccountStatusBlockedPopup(
    onDismiss: () -> Unit,
    onCustomerServiceMainCta: () -> Unit,
    title: String,
    bodyText: String,
    customerServiceCta: String,
) = AlertDialog(
    onDismissRequest = onDismiss,
    title = { Text(title) },
    text = { Text(bodyText) },
    confirmButton = { TextButton(onClick = onCustomerServiceMainCta) { Text(customerServiceCta) } },
)
