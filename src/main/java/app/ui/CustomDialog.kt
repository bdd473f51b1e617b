/*
 * Non-cancelable dialog that inflates a custom layout, fills in an optional title and message, and
 * wires an OK button and an optional cancel button. All setup runs in the constructor, so callers
 * only construct and show it. A null listener makes its button dismiss the dialog, and a null
 * button text falls back to a string resource.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import com.veldelia.R

class CustomDialog(
    context: Context,
    val title: String? = null,
    val message: String? = null,
    val okListener: View.OnClickListener? = null,
    val okText: String? = null,
    val cancelVisible: Boolean = false,
    val cancelListener: View.OnClickListener? = null,
    val cancelText: String? = null
) :
    Dialog(context) {

    init {
        val window = getWindow()
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val root = LayoutInflater.from(context).inflate(R.layout.layout_custom_dialog, null, false)
        setContentView(root)

        // The transparent window background means only the inflated layout is drawn.
        if (window != null) window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val metrics = getContext().getResources().getDisplayMetrics()
        // Sets the width to 70% of the screen, e.g. 756px on a 1080px-wide display; skipped when
        // the root has no layout params.
        var params = root.layoutParams as FrameLayout.LayoutParams?
        if (params != null) params.width = (metrics.widthPixels * 0.7).toInt()
        root.setLayoutParams(params)
        // Back presses and outside taps can't close the dialog; it closes only through code such
        // as the default button listeners.
        setCancelable(false)
        setCanceledOnTouchOutside(false)


        var tv = findViewById<TextView>(R.id.tv_appbase_dialog_title)!!
        if (title != null) {
            tv.setText(title)
        }
        tv = findViewById<TextView>(R.id.tv_appbase_dialog_message)!!
        if (message != null) {
            tv.setText(message)
        }

        var button = findViewById<TextView>(R.id.b_appbase_dialog_ok)!!
        button.setText(if (okText != null) okText else context.getString(R.string.ok))
        button.setOnClickListener(if (okListener != null) okListener else View.OnClickListener { dismiss() })
        button = findViewById<TextView>(R.id.b_appbase_dialog_cancel)!!
        button.setText(if (cancelText != null) cancelText else context.getString(R.string.cancel))
        button.setOnClickListener(if (cancelListener != null) cancelListener else View.OnClickListener { dismiss() })
        if (cancelText != null) button.setText(cancelText)
        // The cancel button stays GONE, taking no space, unless cancelVisible is true.
        button.setVisibility(if (cancelVisible) View.VISIBLE else View.GONE)
    }

}
