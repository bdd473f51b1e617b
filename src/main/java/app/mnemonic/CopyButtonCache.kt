/*
 * Holds one composable lambda for a copy button's content: the copy text, an 8 dp gap, then the
 * copy icon. The icon has no content description, so the text is its only label.
 */
package app.mnemonic

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.styled.styledText
import com.veldelia.R

internal object CopyButtonCache {
    /**
     * There is no RowScope receiver, so the calling layout decides how the three children are
     * placed.
     */
    val CopyButton: @Composable () -> Unit = {

        styledText(
            content = stringResource(R.string.copy),
        )
        Spacer(Modifier.width(8.dp))
        Image(
            painter = painterResource(R.drawable.ic_copy),
            contentDescription = null
        )
    }
}
