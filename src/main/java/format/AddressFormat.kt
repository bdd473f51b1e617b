/*
 * String extensions that forward to the CommonUtils abbreviation and sign-prefix helpers.
 */
package format

import app.core.CommonUtils

fun String.shortened(): String = CommonUtils.abbreviate(this)

fun String.toAmountLabel(isReceived: Boolean, isSelf: Boolean): String = CommonUtils.signPrefix(this, isReceived, isSelf)
