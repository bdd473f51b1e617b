/*
 * Returns the content for one word in a reorderable list: a WordChip centred across the full
 * width. The Boolean parameter is ignored, so the content is the same in either state.
 */
package app.mnemonic

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal fun ReorderableWordItem(
    index: Int,
    word: EnteredMnemonic,
): @Composable BoxScope.(Boolean) -> Unit = { _ ->
    Box(Modifier.fillMaxWidth(), Alignment.Center) {
        // The index is zero-based, so index 0 is shown as 1.
        WordChip(
            modifier = Modifier,
            index = index + 1,
            word = word.word,
        )
    }
}
