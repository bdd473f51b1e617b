package app.mnemonic

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.util.MiscHelpers
import app.lottie.CloseableSheet
import app.lottie.styledText
import app.theme.ThemeColors
import app.wallet.MnemonicState
import com.veldelia.R

/**
 * Draws one word as an outlined chip; index must be a valid position in words, as it is read on
 * every draw and click.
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
    // Selected words turn gray while the border keeps the content color.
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
                // A selected word ignores taps, so verifyWordClicked fires only for words not yet
                // picked.
                if (!words[index].isSelected) {
                    verifyWordClicked(index)
                }
            },
        contentAlignment = Alignment.Center,
    ) {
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
    // Back press resets the verification progress before leaving, the same as closing the sheet.
    BackHandler {
        resetButtonClicked()
        backPress()
    }

    // This check runs during composition, so the toast shows again on each recomposition while the
    // flag stays true; onVerifyErrorMessageShown is called right after to report that it was
    // shown.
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

        // Word selection, reset, verify and reorder are passed straight through; this screen only
        // adds the header and error toast.
        MnemonicVerifyScreen(
            mnemonicUiState = mnemonicUiState,
            verifyWordClicked = verifyWordClicked,
            resetButtonClicked = resetButtonClicked,
            onVerifyButtonClicked = onVerifyButtonClicked,
            onWordsReordered = onWordsReordered,
        )
    }
}
