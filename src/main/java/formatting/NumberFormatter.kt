/*
 * Formats a price through this package's Double toPriceString extension.
 */
package formatting

object NumberFormatter {
    fun formatPrice(price: Double): String = price.toPriceString()
}
