/*
 * Shows the mnemonic verification step as one column driven entirely by MnemonicState, and reports
 * user actions back through callbacks without changing any state itself. The words entered so far
 * sit in a three-column grid, and a long press lets the user drag them into a new order. The
 * candidate words sit below in a centred flow row. Under them come a reset button and then a
 * verify button whose enabled and loading flags come from the state.
 */
package app.mnemonic

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.lottie.OutlinedButtonWithContent
import app.lottie.TextButton
import app.theme.ThemeColors
import app.wallet.MnemonicState
import com.veldelia.R
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowMainAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.detectReorderAfterLongPress
import org.burnoutcrew.reorderable.rememberReorderableLazyGridState
import org.burnoutcrew.reorderable.reorderable

@Composable
fun MnemonicVerifyScreen(
    mnemonicUiState: MnemonicState,
    verifyWordClicked: (Int) -> Unit,
    resetButtonClicked: () -> Unit,
    onVerifyButtonClicked: () -> Unit,
    onWordsReordered: (from: Int, to: Int) -> Unit,
    buttonTextResId: Int = R.string.continue_word,
) {
    val options = mnemonicUiState.wordOptions
    val enteredWords = mnemonicUiState.enteredMnemonic
    // The from and to indices are positions in enteredWords, because the grid shows only those
    // entries. The caller has to move the entry in its own list for the new order to appear.
    val state = rememberReorderableLazyGridState(
        onMove = { from, to -> onWordsReordered(from.index, to.index) }
    )
    // Configuration gives this height in dp, so an 800 dp screen makes the grid at least 264 dp
    // tall.
    var screenHeight = LocalConfiguration.current.screenHeightDp

    // The path effect draws dashes 10 px long with 10 px gaps, starting at phase 0, and the stroke
    // is 1 px wide. The same Stroke object is handed to every option chip.
    var dashStrokePathEffect = PathEffect.dashPathEffect(floatArrayOf(10f,10f), 0f)
    val stroke = Stroke(width = 1f, pathEffect = dashStrokePathEffect)
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // Scrolling is disabled and the maximum height is unbounded, so the grid grows to show
        // every row. For example, twelve words in three columns make four rows.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = (screenHeight * 0.33).dp, max = Dp.Infinity)// at least a third of the screen height
                .background(ThemeColors.backgroundColor)
                .reorderable(state)
                .detectReorderAfterLongPress(state)
                .padding(horizontal = 8.dp, vertical = 16.dp),

            state = state.gridState,
            userScrollEnabled = false

        ) {
           // Each entry's id is its key for the grid and for ReorderableItem, so a phrase may
           // repeat a word. Both keys must match for a drag to follow the right chip.
           itemsIndexed(
               items = enteredWords,
               key = { _, item -> item.id },
           ){ index, item ->
               ReorderableItem(state, key = item.id) {
                   // The chip number is the position plus one, so the first slot reads 1 rather
                   // than 0.
                   WordChip(
                       index = index + 1,
                       word = item.word
                   )
               }

            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        FlowRow(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            mainAxisAlignment = FlowMainAxisAlignment.Center,
            crossAxisAlignment = FlowCrossAxisAlignment.Center,
        ) {
            // Each call receives the whole options list together with one index, so the click
            // callback gets an Int position rather than a word.
            for(i in options.indices) {
                drawWordChip(
                    options,
                    i,
                    stroke,
                    verifyWordClicked,
                )
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        OutlinedButtonWithContent(
            onClick = resetButtonClicked,
            content = {
                ResetButtonCache.ResetButton()
            },

            )

        // The weighted spacer takes whatever height the Column has left, which pushes the verify
        // button toward the bottom.
        Spacer(modifier = Modifier.weight(1f))

        // The label comes from buttonTextResId, which defaults to continue_word, so callers can
        // reuse this screen with different wording.
        TextButton(
            modifier = Modifier.padding(
                start = 16.dp,
                end = 16.dp
            ),
            text = stringResource(buttonTextResId),
            enabled = mnemonicUiState.verifyMnemonicButtonEnabled,
            loading = mnemonicUiState.isVerifyingMnemonic,
            onClick = onVerifyButtonClicked
        )

    }

}
