/*
 * Holds one composable lambda for a cancel button's content, kept in an object so it is created
 * once, showing the cancel text in the primary colour.
 */
package app.mnemonic

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.styled.styledText
import com.veldelia.R

internal object CancelButtonCache {
    val CancelButton: @Composable RowScope.() -> Unit = {
        styledText(
            content = stringResource(R.string.cancel),
            color = MaterialTheme.colors.primary,
        )
    }
}
