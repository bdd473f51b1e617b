// Stand-in for Compose UI text's internal TypefaceCompatApi26 Paint holder.
package r2

import android.graphics.Paint

/** The holder of the Paint reused to apply font variation settings. */
object TypefaceCompatApi26 {
    val threadLocalPaint: ThreadLocal<Paint> = ThreadLocal()
}
