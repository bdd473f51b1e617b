/*
 * Holds one pager page's index and wallet state along with the composable lambdas for its bottom
 * sheet and main content.
 */
package app.solvatro.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.wallet.WalletState.CryptoWallet

data class HomePage(
    val pageNumber: Int,
    val walletState: CryptoWallet,
    val sheetContent: @Composable ColumnScope.() -> Unit,
    val walletContent: @Composable ColumnScope.() -> Unit,
)
