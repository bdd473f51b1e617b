/*
 * Formats market numbers with the US locale, so the output doesn't follow the device's settings.
 */
package app.util

import java.text.NumberFormat
import java.util.Locale

fun Double.toCurrencyDisplay(): String = NumberFormat.getCurrencyInstance(Locale.US).format(this)

fun Double.toPercent(): String = String.format(Locale.US, "%.2f%%", this)

fun Double.abbreviateNumber(): String {
    val units = listOf(1e12 to "T", 1e9 to "B", 1e6 to "M", 1e3 to "K")
    // Units are tried largest first: 2_500_000.0 gives "2.50M". Values below 1000, and negative
    // values, print plainly with two decimals.
    val (size, suffix) = units.firstOrNull { this >= it.first } ?: return String.format(Locale.US, "%.2f", this)
    return String.format(Locale.US, "%.2f", this / size) + suffix
}
