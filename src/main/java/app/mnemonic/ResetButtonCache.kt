/*
 * Holds one composable lambda for a reset button's content, kept in an object so every caller
 * shares the same instance. It shows the reset icon, an 8 dp gap, then the reset text, which is
 * the copy button's order reversed.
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

internal object ResetButtonCache {
    val ResetButton: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_reset),
            contentDescription = null
        )
        Spacer(Modifier.width(8.dp))
        styledText(
            content = stringResource(R.string.reset),
        )
    }
}
