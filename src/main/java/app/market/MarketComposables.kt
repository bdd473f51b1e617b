package app.market

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.lottie.LogoTitleBar

object MarketComposables {
    /**
     * Each placeholder row is a shimmer plus the same trailing call that ends every coin row, so
     * placeholder and real rows are laid out alike.
     */
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        ShimmerList()
        androidx.activity.l_2.f(
            n0.g1_2.j(n0.g1_2.k(Modifier, 8f), 0.0f, 1)
        )
    }

    val topBarContent: @Composable () -> Unit = {
        Column(
            modifier = n0.g1_2.h(Modifier, 0.0f, 1),
            verticalArrangement = n0.d_2.d,
            horizontalAlignment = l1.a_2.a_3.k
        ) {
            LogoTitleBar(com.veldelia.R.drawable.ic_veldelia_logo, com.veldelia.R.string.market)
            MarketListHeader()
            // This list always shows PlaceholderListBuilder's ten rows, never coin data.
            LazyColumn(content = PlaceholderListBuilder)
        }
    }
}
