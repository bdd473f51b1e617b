// Kept out of src/test/java until the files it runs build: app/wallet/model/BottomSheetTransaction.kt (h1) and
// app.core.CommonUtils.renderWithDefaults (h2, needed by FormComponents). Passed in h3 with both in place; move back then.
package app.listing

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.theme.AppTheme
import app.wallet.model.BottomSheetTransaction
import app.withComponentActivity
import com.veldelia.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TransactionListTest {
    val compose = createComposeRule()

    @get:Rule
    val chain = withComponentActivity(compose)

    /**
     * Every URI the handler is asked to open lands here in order, and the tests compare it with
     * the detail URLs they expect.
     */
    private val opened = mutableListOf<String>()
    /**
     * Replaces the platform's URI handler, so a tapped row's link is recorded instead of launching
     * anything.
     */
    private val uriHandler = object : UriHandler { override fun openUri(uri: String) { opened += uri } }

    private fun tx(id: String, address: String, status: Int? = null) = BottomSheetTransaction(
        id = id, amount = "1", otherAddress = address, date = "Dec 15", status = status, statusTextColor = null,
        isInPayment = false, formattedAmount = "-0.5 BTC", detailsUrl = "https://explorer/tx/$id"
    )

    @Test
    fun groupsByDateWarnsOfPendingAndOpensDetails() {
        compose.setContent {
            // TransactionList is given no handler parameter here, so the recording handler reaches
            // it through LocalUriHandler.
            CompositionLocalProvider(LocalUriHandler provides uriHandler) {
                // One date group with two rows; only the first carries a status, the pending
                // string, and the test expects that to bring up the group's pending warning.
                AppTheme { TransactionList(mapOf("Dec 15" to listOf(tx("a1", "bc1qfirst", R.string.status_pending), tx("b2", "bc1qsecond")))) }
            }
        }
        compose.onNodeWithText("Dec 15").assertExists()
        compose.onNodeWithText("Some transactions are still pending").assertExists()
        compose.onNodeWithText("bc1qsecond").performClick()
        // Only the tapped second row's URL may be recorded; a1 in the list as well would mean the
        // other row reacted too.
        assertEquals(listOf("https://explorer/tx/b2"), opened)
    }

    @Test
    fun emptyHistoryShowsEmptyState() {
        compose.setContent { AppTheme { TransactionList(emptyMap()) } }
        compose.onNodeWithText("No transactions yet").assertExists()
    }

    @Test
    fun roundedRowsOpenTheirDetails() {
        val rows = listOf(tx("a1", "bc1qfirst"), tx("b2", "bc1qsecond"))
        compose.setContent {
            // ItemListContent returns an item lambda that is invoked with the LazyItemScope and
            // each index, and the same list is passed as both of its first two arguments.
            AppTheme { LazyColumn { items(rows.size) { index -> ItemListContent(rows, rows, uriHandler)(this, index) } } }
        }
        compose.onNodeWithText("bc1qfirst").performClick()
        assertEquals(listOf("https://explorer/tx/a1"), opened)
    }
}
