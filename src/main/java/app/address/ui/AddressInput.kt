/*
 * Composable screens for an address-entry step. AddressStep applies AppTheme and a full-screen
 * ConstraintLayout that pins SendToSection to the top and a Next button to the bottom.
 * SendToSection places a heading above AddressField. AddressField shows uiState.address and
 * reports each edit through onAddressInput, so new text appears only once the caller feeds it back
 * through AddressUiState. InstructionList and InstructionItem render a scrolling list of
 * instruction headings from string resources, each with optional bulleted sub-messages.
 */
package app.address.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.address.AddressUiState
import app.ui.address.Instructions
import com.veldelia.R
import app.theme.AppTheme

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AddressField(
    modifier: Modifier = Modifier,
    address: String = "",
    onAddressInput: (String) -> Unit,
    onScan: () -> Unit
) {
    // Both values come from composition locals; the keyboard controller can be null, which is why
    // the done action uses a safe call on it.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // The field is controlled: it never stores text itself, so dropping the new string in
    // onAddressInput leaves the displayed value unchanged.
    TextField(
        value = address,
        onValueChange = { onAddressInput(it) },
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        textStyle = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.background),
        label = { Text(text = "Address") },
        trailingIcon = {
            Icon(
                painter = painterResource(R.drawable.ic_qr_scanner),
                contentDescription = "scan address",
                modifier = Modifier.clickable { onScan() }
            )
        },
        // On "done" the keyboard is closed and the field loses focus
        keyboardActions = KeyboardActions(onDone = {
            keyboardController?.hide()
            focusManager.clearFocus()
        }),
        singleLine = true
    )
}

/**
 * Groups the heading and the address field so AddressStep can constrain them as one block.
 */
@Composable
fun SendToSection(
    uiState: AddressUiState,
    onAddressInput: (String) -> Unit,
    onScan: () -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The heading uses the theme's background colour for its text, the same colour the field
        // applies to typed text.
        Text(stringResource(R.string.send_to), style = MaterialTheme.typography.h6.copy(color = MaterialTheme.colors.background))
        // The padding of 16dp at the sides, 35dp above and 12dp below sets the field apart from
        // the heading.
        AddressField(
            modifier = modifier.padding(start = 16.dp, top = 35.dp, end = 16.dp, bottom = 12.dp),
            address = uiState.address,
            onAddressInput = onAddressInput,
            onScan = onScan
        )
    }
}

@Composable
fun AddressStep(
    uiState: AddressUiState,
    onAddressInput: (String) -> Unit,
    onScan: () -> Unit,
    nextOnClick: () -> Unit
) {
    AppTheme {
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            // One reference is created per destructured name. Only vertical links are set below,
            // so neither child gets a horizontal constraint here.
            val (sendTo, next) = createRefs()
            SendToSection(
                uiState = uiState,
                onAddressInput = onAddressInput,
                onScan = onScan,
                modifier = Modifier.constrainAs(sendTo) { top.linkTo(parent.top) }
            )
            // The button is clickable only while uiState.isNextEnabled is true, so nextOnClick
            // never fires from a disabled state.
            Button(
                onClick = nextOnClick,
                enabled = uiState.isNextEnabled,
                modifier = Modifier.constrainAs(next) { bottom.linkTo(parent.bottom) }
            ) {
                Text(text = stringResource(R.string.next))
            }
        }
    }
}

@Composable
fun InstructionList(list: List<Instructions> = emptyList(), modifier: Modifier = Modifier) {
    // Items are spaced 8dp apart, and the 10dp bottom padding keeps the last item off the list's
    // lower edge.
    LazyColumn(
        modifier = modifier.padding(horizontal = 16.dp),
        contentPadding = PaddingValues(bottom = 10.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each Instructions entry becomes one InstructionItem. With no key given, items are
        // tracked by their position, and an empty list renders nothing.
        items(list) {
           InstructionItem(it)
        }
    }
}

@Composable
fun InstructionItem(instruction: Instructions, modifier: Modifier = Modifier) {
    // The heading is weighted W900 and each sub-message W600, so headings stand out from their
    // details.
    Text(
        stringResource(instruction.messageId),
        style = MaterialTheme.typography.caption.copy(fontWeight = FontWeight.W900)
    )
    Spacer(modifier = Modifier.height(8.dp))
    instruction.subMessages.forEach { sub ->
        Row(modifier = modifier) {
            // A bulleted sub-message gets a 4dp gap, the bullet string and another 4dp gap before
            // its text. Otherwise the text starts at the row's edge.
            if (sub.hasBulletPoint) {
                Spacer(modifier = Modifier.width(4.dp))
                Text(stringResource(R.string.bullet_point), style = MaterialTheme.typography.caption)
                Spacer(modifier = Modifier.width(4.dp))
            }
            Text(
                stringResource(sub.messageId),
                style = MaterialTheme.typography.caption.copy(fontWeight = FontWeight.W600),
                modifier = modifier
            )
        }
    }
}
