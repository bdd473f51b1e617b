/*
 * Chainable setters on ViewStyleBuilder; each one assigns a single field and returns the same
 * builder.
 */
package ui.style.extensions

import androidx.annotation.StyleRes
import app.style.ViewStyleBuilder

fun ViewStyleBuilder.setTextStyle(@StyleRes style: Int) = apply { textAppearance = style }

fun ViewStyleBuilder.setTextSize(sp: Int) = apply { textSizeSp = sp }
