/*
 * Wraps a Material Scaffold, passing its bottom bar through and handing its inner padding to the
 * content.
 */
package app.scan.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable

@Composable
fun ScanScaffold(bottomBar: @Composable () -> Unit, content: @Composable (PaddingValues) -> Unit) {
    Scaffold(bottomBar = bottomBar) { paddingValues ->
        content(paddingValues)
    }
}
