// Stand-in for the Heap SDK's internal exception reporter (shrunk as fg.d_2): a failure inside analytics is
// logged and swallowed, never thrown at the app.
package fg;

import android.util.Log;

public final class d_2 {
    private d_2() {}

    public static void a(Throwable t) {
        Log.w("Heap", "Heap failure", t);
    }
}
