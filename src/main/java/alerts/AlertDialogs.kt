/*
 * Gives an activity a short way to build an alert dialog through MiscHelpers.
 */
package alerts

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import app.compose.util.MiscHelpers

/**
 * Passes null ahead of the message and hands cancelable on by name.
 */
fun Activity.buildAlertDialog(message: String, positiveButtonText: String, onPositiveClick: DialogInterface.OnClickListener,
    cancelable: Boolean): Dialog =
    MiscHelpers.buildAlertDialog(this, null, message, positiveButtonText, onPositiveClick, cancelable = cancelable)
