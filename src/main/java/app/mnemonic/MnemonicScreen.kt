/*
 * Compose screens for a wallet's recovery phrase. MnemonicScreen shows the words as numbered
 * chips, with a copy button and a call-to-action button. mnemonicScreen wraps
 * MnemonicVerifyScreen, where the user re-selects the words, and each selectable word is drawn by
 * drawWordChip. Content lays out a balance, a divider and an item list, and all state comes in
 * through parameters.
 */
package app.mnemonic

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.util.MiscHelpers
import app.core.CommonUtils
import app.lottie.CloseableSheet
import app.lottie.OutlinedButtonWithContent
import app.lottie.primaryButton
import app.lottie.styledText
import app.theme.AppTypography
import app.theme.ThemeColors
import com.veldelia.R
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import androidx.compose.material.Divider
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.wallet.WalletState.CryptoWallet
import app.wallet.TransactionAction
import android.content.Context
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.LocalContentColor
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import app.wallet.MnemonicState

/**
 * Lays out a header, the description, the chips, a copy button, a warning and the main button. The
 * two weighted spacers (0.5 and 1) split the leftover height 1:2. For example, 300 dp of free
 * space puts 100 dp above the chips and 200 dp above the warning.
 */
@Composable
fun MnemonicScreen(
    modifier: Modifier = Modifier,
    sheetStep: Int,
    mnemonicScreenDescription: String,
    mnemonic: List<String>,
    ctaButtonText:String,
    confirmFirst:Boolean = false,
    onFirstAction: (()->Unit)? = null,
    onSecondAction: (()->Unit)? = null,
    backPress: () -> Unit
) {
    val clipboardManager = LocalClipboardManager.current
    val context = LocalContext.current
    val haptic = LocalHapticFeedback.current

    // The system back gesture runs the same backPress as the sheet's close button.
    BackHandler { backPress() }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(ThemeColors.screenBackground)
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Back button row
        CloseableSheet.DrawSheet(
            modifier = Modifier.padding(horizontal = 16.dp),
            title = sheetStep,
            showClose = true,
            onCloseClicked = backPress)

        Spacer(modifier = Modifier.height(8.dp))

        // Intro text
        styledText(
            modifier = Modifier
                .wrapContentSize()
                .padding(horizontal = 36.dp),
            text = mnemonicScreenDescription
        )

        // Mnemonic chips display
        Spacer(modifier = Modifier.weight(0.5f))

        // With an empty list the chip row is skipped entirely, but the copy button still copies
        // the joined empty list.
        if(mnemonic.isNotEmpty()) {
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 16.dp),
                mainAxisAlignment = MainAxisAlignment.Center,
                crossAxisAlignment = FlowCrossAxisAlignment.Center
            ) {
                // index + 1 numbers the chips from 1 instead of 0.
                mnemonic.forEachIndexed { index, word ->
                    WordChip(
                        index = index + 1,
                        word = word
                    )
                }
            }
        }

        // Copy button
        Spacer(modifier = Modifier.height(16.dp))
        // A click writes the words, joined by CommonUtils.joinWithSpaces, to the clipboard, then
        // gives haptic feedback, then shows a toast.
        OutlinedButtonWithContent(
            content = { CopyButtonContent() },
            onClick = {
                clipboardManager.setText(AnnotatedString(CommonUtils.joinWithSpaces(mnemonic)))
                haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                MiscHelpers.showToastOrDefault(context, R.string.copied_to_clipboard)
            }
        )

        // Warning disclaimer
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = stringResource(R.string.mnemonic_recovery_warning),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp),
            color = ThemeColors.accentColor,
            textAlign = TextAlign.Center,
            style = AppTypography.typography.caption
        )

        primaryButton(
            text = ctaButtonText
        ) {
            // confirmFirst selects onSecondAction instead of onFirstAction. If the chosen callback
            // is null, the tap does nothing.
            if(confirmFirst) onSecondAction?.invoke() else onFirstAction?.invoke()
        }
    }
}

/**
 * Pins the balance to the top and places a 1 dp divider 16 dp below it, inset 16 dp on each side.
 * The item list stretches from the divider to the bottom and fills the width.
 */
@Composable
fun Content(cryptoUiState: CryptoWallet, ctaOnClick: (TransactionAction) -> Unit, modifier: Modifier = Modifier) {

    ConstraintLayout(modifier = modifier.fillMaxSize().padding(16.dp)) {
        val (title, divider, words) = createRefs()
        balanceDisplay(
            modifier = Modifier.constrainAs(title) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            balance = cryptoUiState.balance,
            hidden = cryptoUiState.hideBalance,
            showLocalCurrencyValue = true

        )
        Divider(
            modifier = Modifier.constrainAs(divider) {
                top.linkTo(title.bottom, 16.dp)
                start.linkTo(parent.start, 16.dp)
                end.linkTo(parent.end, 16.dp)
                width = Dimension.fillToConstraints
                height = Dimension.value(1.dp)
            },
            color = ThemeColors.dividerColor
        )
        itemList(
            cta = cryptoUiState.ctas,
            onClick=ctaOnClick,
            modifier = Modifier.padding(16.dp).constrainAs(words) {
                top.linkTo(divider.bottom)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            }
        )

    }

}

/**
 * Draws words[index] as an outlined chip, so index must be within the list. A selected word is
 * shown in gray and ignores taps, so verifyWordClicked fires only for words that are not yet
 * selected. The outline keeps the current content color in both states.
 */
@Composable
fun drawWordChip(
    words: List<SelectableWord>,
    index: Int,
    stroke: Stroke,
    verifyWordClicked: (Int) -> Unit,
) {
    val contrastColor = LocalContentColor.current
    val borderColor = contrastColor
    val textColor = if (words[index].isSelected) {
        Color.Gray
    }
    else {
        contrastColor
    }
    Box(
        modifier = Modifier
            .wrapContentSize()
            .padding(6.dp)
            .clickable {
                if (!words[index].isSelected) {
                    verifyWordClicked(index)
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        // matchParentSize makes the outline the size of the Box, which takes its size from the
        // padded text. The 14 corner radius is in pixels because it is measured in draw-scope
        // units.
        Canvas(
            modifier = Modifier
                .matchParentSize()
        ) {
            // Rounded outline around the word
            drawRoundRect(
                color = borderColor,
                cornerRadius = CornerRadius(14f, 14f),
                style = stroke,
            )
        }

        styledText(
            modifier = Modifier
                .wrapContentSize()
                .padding(
                    horizontal = 12.dp,
                    vertical = 4.dp,
                ),
            text = words[index].word,
            color = textColor,
        )
    }
}

/**
 * Hosts the verification step and adds only the header, the description and back handling. Closing
 * by the system back gesture or by the sheet's close button calls resetButtonClicked before
 * backPress.
 */
@Composable
internal fun mnemonicScreen(
    modifier: Modifier = Modifier,
    mnemonicUiState: MnemonicState,
    verifyWordClicked: (Int) -> Unit,
    resetButtonClicked: () -> Unit,
    onVerifyButtonClicked: () -> Unit,
    onVerifyErrorMessageShown: () -> Unit,
    onWordsReordered: (from: Int, to: Int) -> Unit,
    backPress: () -> Unit,
) {
    val context = LocalContext.current
    BackHandler {
        resetButtonClicked()
        backPress()
    }

    // The toast is shown during composition. onVerifyErrorMessageShown lets the caller clear the
    // flag, and as long as it stays set, every recomposition shows the toast again.
    if (mnemonicUiState.showValidateMnemonicError) {
        MiscHelpers.showToastOrDefault(context, R.string.invalid_seed_phrase)
        onVerifyErrorMessageShown()
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ThemeColors.whiteColor)
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CloseableSheet.DrawSheet(
            modifier = Modifier.padding(
                horizontal = 16.dp,
            ),
            title = R.string.your_recovery_phrase,
            onCloseClicked = {
                resetButtonClicked()
                backPress()
            },
            showClose = true,
        )

        Spacer(modifier = Modifier.height(8.dp))

        styledText(
            modifier = Modifier
                .wrapContentSize()
                .padding(
                    horizontal = 36.dp,
                ),
            text = stringResource(R.string.validate_mnemonic_description),
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The state and every callback except backPress go straight to MnemonicVerifyScreen.
        MnemonicVerifyScreen(
            mnemonicUiState = mnemonicUiState,
            verifyWordClicked = verifyWordClicked,
            resetButtonClicked = resetButtonClicked,
            onVerifyButtonClicked = onVerifyButtonClicked,
            onWordsReordered = onWordsReordered,
        )
    }
}
