/*
 * Holds the market screen's loading-state composables. itemContent draws one shimmer row plus an 8
 * dp gap. topBarContent stacks the logo title bar, the list header and a LazyColumn that
 * PlaceholderListBuilder fills with ten of those rows.
 */
package app.market

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.lottie.LogoTitleBar

object MarketComposables {
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        ShimmerList()
        Spacer(Modifier.height(8.dp).fillMaxWidth())
    }

    val topBarContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LogoTitleBar(com.veldelia.R.drawable.ic_veldelia_logo, com.veldelia.R.string.market)
            MarketListHeader()
            // PlaceholderListBuilder is passed directly as the content function, so this column
            // shows ten placeholder rows no matter what data exists.
            LazyColumn(content = PlaceholderListBuilder)
        }
    }
}
