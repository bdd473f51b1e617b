/*
 * Shows the two import choices as stacked buttons, typing the recovery words or picking the backup
 * file, and only forwards each tap to its callback.
 */
package app.pelsarex

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.lottie.Button
import com.veldelia.R

/** The import sheet: type the 12 words, or pick the encrypted backup file. */
@Composable
fun ImportWalletOptions(onEnterMnemonic: () -> Unit, onImportMnemonic: () -> Unit) {
    Column(Modifier.padding(vertical = 16.dp)) {
        Button(Modifier, stringResource(R.string.enter_recovery_phrase), onEnterMnemonic)
        Button(Modifier, stringResource(R.string.import_backup_file), onImportMnemonic)
    }
}
