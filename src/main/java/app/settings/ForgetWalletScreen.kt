/*
 * Shows the forget-wallet flow as a sheet header with a close button above a mnemonic verification
 * screen. It keeps no state of its own: it reads MnemonicState and forwards every user action to
 * the caller's callbacks.
 */
package app.settings

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.compose.util.showToastOrDefault
import app.lottie.CloseableSheet.DrawSheet
import app.mnemonic.MnemonicVerifyScreen
import app.wallet.MnemonicState
import com.veldelia.R

@Composable
fun ForgetWalletScreen(
    mnemonicUiState: MnemonicState,
    onBackPress: () -> Unit,
    verifyWordClicked: (position: Int) -> Unit,
    resetButtonClicked: () -> Unit,
    onVerifyButtonClicked: () -> Unit,
    onVerifyErrorMessageShown: () -> Unit,
    onWordsReordered: (from: Int, to: Int) -> Unit
) {
    val context = LocalContext.current
    // This check runs during composition, so the toast shows again on each recomposition while the
    // flag stays true; onVerifyErrorMessageShown is called right after it so the caller can clear
    // the flag.
    if (mnemonicUiState.showValidateMnemonicError) {
        context.showToastOrDefault(R.string.invalid_seed_phrase)
        onVerifyErrorMessageShown()
    }
    // The system back gesture and the sheet's close button both lead to onBackPress.
    BackHandler { onBackPress() }
    Column(
        Modifier.padding(vertical = 16.dp)
    ) {

        DrawSheet(
            title = R.string.forget_wallet,
            showClose = true,
            onCloseClicked = onBackPress,
        )

        Spacer(modifier = Modifier.height(8.dp))
        // Passes forget_wallet as the button text so the verify step stays labelled as part of
        // forgetting the wallet.
        MnemonicVerifyScreen(
            mnemonicUiState = mnemonicUiState,
            verifyWordClicked = verifyWordClicked,
            resetButtonClicked = resetButtonClicked,
            onVerifyButtonClicked = onVerifyButtonClicked,
            onWordsReordered = onWordsReordered,
            buttonTextResId = R.string.forget_wallet
        )

    }
}
