/*
 * Shows a centered label above a horizontal progress bar, which is either determinate with a
 * whole-percent readout or indeterminate. Callers pass a string resource for the label and, for
 * the determinate case, a fraction for progress.
 */
package app.listing

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.lottie.StyledText

@Composable
fun ProgressIndicator(@StringRes labelRes: Int, progress: Float = 0f, determinate: Boolean = true) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 85.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        StyledText.DrawStyledText(text = stringResource(labelRes), color = MaterialTheme.colors.onSurface)
        Spacer(Modifier.height(8.dp))

        // progress is only read in this branch, so when determinate is false the default 0f is
        // ignored.
        if (determinate) {
            LinearProgressIndicator(progress = progress, modifier = Modifier.align(Alignment.CenterHorizontally))
            Spacer(Modifier.height(8.dp))
            // Truncates toward zero: progress 0.456 gives 45.6, shown as "45 %". The text is not
            // clamped, so 1.2 reads "120 %".
            StyledText.DrawStyledText(text = "${(progress * 100).toInt()} %", color = MaterialTheme.colors.onSurface)
        } else {
            LinearProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
        }
    }
}
