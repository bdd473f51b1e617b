package formatting

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The day a transaction falls on: the history's group header. */
object DateFormatter {
    fun formatDate(epochMillis: Long): String = SimpleDateFormat("MMM d, yyyy", Locale.US).format(Date(epochMillis))
}
