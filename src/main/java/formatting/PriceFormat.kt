/*
 * Formats doubles as currency text or as signed percentages.
 */
package formatting

import app.util.toCurrencyDisplay
import java.util.Locale

fun Double.toPriceString(): String = toCurrencyDisplay()

/**
 * The sign is always shown with two decimals: 3.456 gives +3.46% and -0.5 gives -0.50%.
 */
fun Double.toPercentString(): String = String.format(Locale.US, "%+.2f%%", this)
