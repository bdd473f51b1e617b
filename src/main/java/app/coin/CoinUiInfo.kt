/*
 * Value holder pairing a background color with an integer title identifier.
 */
package app.coin

import androidx.compose.ui.graphics.Color

public data class CoinUiInfo(public val bgColor: Color, public val titleId: Int)
