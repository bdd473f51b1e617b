/*
 * Extension and top-level wrappers that pass strings unchanged to the CommonUtils abbreviation,
 * sign-prefix and dash-joining helpers.
 */
package extensions

import app.core.CommonUtils

fun String.abbreviate(): String = CommonUtils.abbreviate(this)

fun String.signPrefix(isReceived: Boolean, isSelf: Boolean): String = CommonUtils.signPrefix(this, isReceived, isSelf)

fun joinWithDash(first: String, second: String): String = CommonUtils.joinWithDash(first, second)
