// Stand-in for CardView's RoundRectDrawable (androidx.cardview:cardview, not served) under its shrunk name: a the
// padding, b the corner radius, c and d whether padding and radius are inset; b() recomputes the bounds.
package g0;

import android.graphics.Rect;

public class d_2 {
    public float a;
    public float b;
    public boolean c;
    public boolean d;
    public final Rect bounds = new Rect();

    /** updateBounds: with no bounds given, the current ones are kept. */
    public void b(Rect newBounds) {
        if (newBounds != null) {
            bounds.set(newBounds);
        }
    }
}
