package q1;

import android.graphics.Canvas;

/** Shrunk name of Compose's AndroidCanvas_androidKt holder: a is the empty canvas a new AndroidCanvas starts with. */
public final class b_2 {
    public static final Canvas a = new Canvas();

    private b_2() {
    }
}
