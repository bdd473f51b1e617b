/*
 * Extension form of ViewUtils.setVisible, so any View can show itself or hide itself as GONE.
 */
package util

import android.view.View
import views.ViewUtils

fun View.setVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)
