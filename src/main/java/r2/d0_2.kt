package r2

import android.graphics.Paint

/** Shrunk name of the holder of the Paint reused to apply font variation settings. */
object d0_2 {
    val b: ThreadLocal<Paint> = ThreadLocal()
}
