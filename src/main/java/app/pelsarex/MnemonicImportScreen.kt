/*
 * Builds the mnemonic-import screen: a header, a card holding a wrapping grid of numbered word
 * fields, and an import button that submits the phrase. PelsaRexScreen owns the word list as
 * snapshot state and hands it down through EnterMnemonicCard and MnemonicGrid to each
 * MnemonicWordField, whose edits go back through per-field handlers. Focus requesters are indexed
 * by word position, so the card can move focus to the newest field when the count changes.
 * Submitting joins the words, sets loading and runs prepMnemonics on the IO dispatcher, while the
 * view model's validation state drives the loading indicator and the error dialog.
 */
package app.pelsarex

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.veldelia.R
import app.lottie.TextButton as Button
import androidx.compose.material.Text as LabelText
import app.lottie.CloseableSheet
import app.compose.util.spacing
import app.core.CommonUtils
import app.theme.AppTypography
import app.theme.ShapeDefaults
import app.theme.ThemeColors
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode
import kotlinx.coroutines.launch

/**
 * Input fields for 12-word import
 */
@Composable
fun EnterMnemonicCard(
    modifier: Modifier = Modifier,
    mnemonics: SnapshotStateList<String>,
) {
    // One requester per word slot, indexed by word position. Because the effect below reads index
    // mnemonics.size - 1, the word list must hold between 1 and 12 entries.
    val focusRequesters = List(12) { FocusRequester() }

    // The 72dp minimum height keeps the card visible while it holds a single field.
    Surface(
        modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .defaultMinSize(minHeight = 72.dp)
            .clip(ShapeDefaults.roundedShape),
        color = ThemeColors.dividerColor,
    ) {
        Column {
            Text(
                text = stringResource(R.string.import_wallet_enter_mnemonic_hint),
                modifier = modifier.padding(start = 16.dp, top = 8.dp),
                color = MaterialTheme.colors.primary,
                textAlign = TextAlign.Start,
                style = AppTypography.bodyMedium,
            )
            // The grid receives the same requester list that the focus effect below indexes into.
            MnemonicGrid(mnemonics, focusRequesters)
            // Moves focus to the last word field whenever the word count changes
            LaunchedEffect(mnemonics.size) {
                // For example, when a third word field appears, the size is 3 and requester index
                // 2 takes focus.
                focusRequesters[mnemonics.size - 1].requestFocus()
            }
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun MnemonicGrid(mnemonics: SnapshotStateList<String>, focusRequesters: List<FocusRequester>) {
    // A single interaction source is shared by every field and reaches each field's decoration.
    val interactionSource = remember { MutableInteractionSource() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Fields wrap onto new centred rows, and the row scrolls vertically once the rows no longer
    // fit.
    FlowRow(
        modifier = Modifier
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .verticalScroll(rememberScrollState()),
        mainAxisSize = SizeMode.Expand,
        mainAxisAlignment = MainAxisAlignment.Center,
        crossAxisAlignment = FlowCrossAxisAlignment.Center,
    ) {
        // The grid draws one field per current list entry. The list starts with one empty entry,
        // so one field shows at first.
        for (index in 0 until mnemonics.size) {
            MnemonicWordField(
                index = index,
                focusRequesters = focusRequesters,
                text = mnemonics[index],
                interactionSource = interactionSource,
                onTextChanged = remember(mnemonics, keyboardController, index) {
                    MnemonicPasteHandler(mnemonics, keyboardController, index)
                },
                onDone = MnemonicFieldIMEAction(index, mnemonics, focusRequesters, keyboardController),
            )
        }
    }
}

@Composable
fun PelsaRexScreen(
    pelsaRexViewModel: PelsaRexViewModel,
    onCloseScreen: () -> Unit,
) {
    // Reading the collected value recomposes the screen on each new validation state, which
    // supplies isLoading and showError.
    val viewState = pelsaRexViewModel.validationState.collectAsState().value
    // Starts with one empty word so that one input field is shown. The remember call keeps the
    // list across recompositions.
    val mnemonics = remember { mutableStateListOf("") }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CloseableSheet.DrawSheet(
            modifier = Modifier.padding(horizontal = 16.dp),
            title = R.string.import_wallet_title,
            onCloseClicked = onCloseScreen,
            showBack = true,
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = stringResource(R.string.import_wallet_enter_subtext),
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2,
        )
        Spacer(Modifier.height(32.dp))
        EnterMnemonicCard(mnemonics = mnemonics)
        // The weighted spacer takes the leftover height and pushes the button to the bottom.
        Spacer(Modifier.weight(1F))
        val text = stringResource(R.string.import_word)
        // Only non-empty entries are counted. For example, twelve entries with one left blank give
        // 11, so the button stays disabled.
        val enabled = mnemonics.filter { it.isNotEmpty() }.size == 12
        // The click handler sets loading before launching, so the button shows its loading state
        // before prepMnemonics starts on the IO dispatcher.
        Button(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            text = text,
            loading = viewState.isLoading,
            enabled = enabled,
            onClick = {
                val mnemonicPhrase = CommonUtils.joinMnemonics(mnemonics)
                pelsaRexViewModel.setLoading(true)
                pelsaRexViewModel.viewModelScope.launch(
                    pelsaRexViewModel.exceptionHandler + pelsaRexViewModel.dispatchers.io(),
                ) {
                    // This runs with the view model's exception handler combined into the
                    // coroutine context, so a failure inside prepMnemonics goes to that handler.
                    pelsaRexViewModel.prepMnemonics(mnemonicPhrase)
                }
            },
        )
    }

    // The dialog stays up while showError is true. Dismissing it clears the flag through
    // setShowError(false).
    if (viewState.showError) {
        AlertDialog(
            onDismissRequest = { pelsaRexViewModel.setShowError(false) },
            confirmButton = {
                TextButton(onClick = OkClickAction(pelsaRexViewModel)) {
                    OkButtonText()
                }
            },
            title = { InvalidWalletErrorTitle() },
            text = { InvalidWalletErrorContent() },
        )
    }
}

/**
 * Draws one word chip: a 1-based position label next to a text field tied to the focus requester
 * at the same index.
 */
@Composable
fun MnemonicWordField(
    index: Int,
    focusRequesters: List<FocusRequester>,
    text: String,
    interactionSource: MutableInteractionSource,
    onTextChanged: (String) -> Unit,
    onDone: () -> Unit,
) {
    Row(
        modifier = Modifier
            .wrapContentSize()
            .padding(horizontal = 4.dp, vertical = 4.dp)
            .background(ThemeColors.wordFieldBackground, RoundedCornerShape(14)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label shows index + 1, so the field at index 0 reads "1".
        LabelText(
            modifier = Modifier
                .padding(start = 16.dp)
                .wrapContentSize(),
            text = (index + 1).toString(),
            color = MaterialTheme.colors.primary,
        )
        // The field is controlled: its value comes from the list, and each change is only
        // forwarded to onTextChanged, so it shows whatever the handler writes back. The IME Next
        // key calls onDone.
        BasicTextField(
            value = text,
            onValueChange = { onTextChanged(it) },
            modifier = Modifier
                .spacing(1.dp)
                .wrapContentHeight()
                .focusRequester(focusRequesters[index]),
            textStyle = MaterialTheme.typography.body2,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { onDone() }),
            visualTransformation = VisualTransformation.None,
            decorationBox = { innerTextField ->
                MnemonicTextFieldDecoration(text, interactionSource, innerTextField)
            },
        )
    }
}
