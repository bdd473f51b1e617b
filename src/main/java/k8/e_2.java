package k8;

import android.graphics.Bitmap;

import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.ImageBitmap;

/** Shrunk name of Compose's AndroidImageBitmap_androidKt (Java callers can't see a typealias): d is asAndroidBitmap. */
public final class e_2 {
    private e_2() {
    }

    public static Bitmap d(ImageBitmap image) {
        return AndroidImageBitmap_androidKt.asAndroidBitmap(image);
    }
}
