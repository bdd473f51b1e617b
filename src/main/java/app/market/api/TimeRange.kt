/*
 * Selectable time spans, each pairing a short label string with a string resource id.
 */
package app.market.api

import com.veldelia.R

enum class TimeRange(
    val label: String,
    val labelRes: Int
) {
    ONE_HOUR("1h", R.string.range_1h),
    ONE_DAY("24h", R.string.range_1d),
    SEVEN_DAYS("7d", R.string.range_7d),
    ONE_MONTH("30d", R.string.range_1m),
    THREE_MONTHS("90d", R.string.range_3m);
}
