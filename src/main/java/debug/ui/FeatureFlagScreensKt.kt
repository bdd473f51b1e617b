/*
 * Renders a debug screen with one labelled switch row for each AccountStatusType entry.
 * debugSettingsScreen draws a back button and a title, then calls featureFlagItem once per entry.
 * Toggling a switch updates the row's local state, writes the new value into that entry's enabled
 * property, and passes the entry to isFeatureEnabled. The back button only invokes
 * onDebugSettingsScreenBackClick.
 */
package debug.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.lottie.LabelText.DrawLabel
import app.lottie.styledText
import com.veldelia.R
import app.theme.ThemeColors
import app.account.AccountStatusType

@Composable
fun featureFlagItem(
    isFeatureEnabled: (AccountStatusType) -> Unit,
    featureFlag: AccountStatusType
) {
    // Compose state drives the Switch so it redraws when toggled; it reads featureFlag.enabled
    // only on the first composition of this row.
    val enabled = remember { mutableStateOf(featureFlag.enabled) }
    // The handler survives recomposition and is rebuilt only when enabled, featureFlag or
    // isFeatureEnabled changes.
    val onCheckedChange = remember (enabled, featureFlag, isFeatureEnabled) {
        { it: Boolean ->
            enabled.value = it
            // This writes to the enum entry itself, so every reader of that entry sees the new
            // value before the callback receives it.
            featureFlag.enabled = it
            isFeatureEnabled(featureFlag)
        }
    }

 // Each row is a rounded white bar, full width and 44dp tall.
 val modifier = Modifier
        .clip(RoundedCornerShape(10.dp))
        .fillMaxWidth().height(44.dp)
        .background(color = ThemeColors.whiteColor)
     Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
         Spacer(Modifier.width(16.dp))
         // The label may take up to 80% of the row width, which leaves room for the switch.
         styledText(
             Modifier
                 .wrapContentSize()
                 .fillMaxWidth(0.8f),
             featureFlag.label,
             TextAlign.Start
         )
         // pushes the switch to the end of the row
         Spacer(Modifier.weight(1f))

         Switch(checked = enabled.value, onCheckedChange = onCheckedChange)
     }
}

@Composable
fun debugSettingsScreen(isFeatureEnabled: (AccountStatusType) -> Unit, onDebugSettingsScreenBackClick: () -> Unit) {
    Column(modifier = Modifier.background(ThemeColors.dividerColor)) {
        // The back button reuses the shared icon lambda as its content.
        IconButton(
            onClick = onDebugSettingsScreenBackClick,
            modifier = Modifier.wrapContentSize(),
            content = BackButtonHolder.backButtonContent
        )

        Column (
            Modifier.fillMaxSize().background(ThemeColors.dividerColor).padding(16.dp)
        ) {
            DrawLabel(Modifier.wrapContentSize(), stringResource(id = R.string.feature_flags_screen_title))
            Spacer(Modifier.height(16.dp))

            // values() yields entries in declaration order, so the rows appear in that order, each
            // followed by an 8dp gap.
            val fflags = AccountStatusType.values()
            for (featureFlag in fflags) {
                featureFlagItem(isFeatureEnabled, featureFlag)
                Spacer(Modifier.height(8.dp))
            }

        }
    }
}
