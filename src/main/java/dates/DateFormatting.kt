/*
 * Formats epoch millis as a US-style date and 24-hour time in the default time zone.
 */
package dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun formatDateTime(millis: Long): String = SimpleDateFormat("MMM d, yyyy HH:mm", Locale.US).format(Date(millis))
