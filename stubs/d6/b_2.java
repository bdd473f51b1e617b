// Stand-in for an image loader's bitmap utilities (a Coil-style library kept only in shrunk form) under its shrunk
// name: a holds the bitmap configs a transformation may produce.
package d6;

import android.graphics.Bitmap;

public final class b_2 {
    public static final Bitmap.Config[] a = {Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16};

    private b_2() {
    }
}
