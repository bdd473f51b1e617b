/*
 * Gathers static helpers alongside a g0.c_2 card implementation. The Compose helpers build a Float
 * Animatable, a Canvas over an ImageBitmap, an IntRect from two longs and an alpha-adjusted
 * Modifier. The byte helpers test single bytes and pad or shift 16-byte blocks. checkToIndex
 * bounds an index, and createDiskCache roots a disk cache in the context's cache directory. The
 * card methods reach per-view data through getCardData.
 */
package app.handler;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.File;
import java.util.Arrays;

public class CardDelegate implements g0.c_2 {

    public static ThemeUtils themeUtils;

    /**
     * Wraps initialValue in a Float animatable labelled "Animatable". With mask 3 the threshold is
     * 0.01 whatever visibilityThreshold is. With mask 1, visibilityThreshold is kept.
     */
    public static androidx.compose.animation.core.Animatable createAnimatable(float initialValue, float visibilityThreshold, int mask) {
        // Bit 1 of the mask selects the default threshold.
        if ((mask & 2) != 0) {
            visibilityThreshold = 0.01f;
        }
        return new androidx.compose.animation.core.Animatable<>(Float.valueOf(initialValue), androidx.compose.animation.core.VectorConvertersKt.getVectorConverter(kotlin.jvm.internal.FloatCompanionObject.INSTANCE), Float.valueOf(visibilityThreshold), "Animatable");
    }

    /**
     * Drawing on the returned canvas writes into the Android bitmap behind image.
     */
    public static final androidx.compose.ui.graphics.Canvas createCanvas(androidx.compose.ui.graphics.ImageBitmap image) {
        androidx.compose.ui.graphics.AndroidCanvas wrapper = new androidx.compose.ui.graphics.AndroidCanvas();
        wrapper.setInternalCanvas(new Canvas(androidx.compose.ui.graphics.AndroidImageBitmap_androidKt.asAndroidBitmap(image)));
        return wrapper;
    }

    /**
     * For example, offset readings 10 and 20 with size readings 30 and 40 give IntRect(10, 20, 40,
     * 60).
     */
    public static final androidx.compose.ui.unit.IntRect toIntRect(long offset, long size) {
        return new androidx.compose.ui.unit.IntRect(a3.g_2.c(offset), a3.g_2.d(offset), a3.g_2.c(offset) + a3.i_2.c(size), a3.g_2.d(offset) + a3.i_2.b(size));
    }

    public static final androidx.compose.ui.Modifier applyAlpha(androidx.compose.ui.Modifier modifier, float alpha) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(modifier, "<this>");
        // An alpha of exactly 1.0 returns modifier itself. Any other alpha goes in as the third
        // argument of q.c1_2.K.
        return alpha == 1.0f ? modifier : q.c1_2.K(modifier, 0.0f, 0.0f, alpha, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0L, null, true, 0L, 0L, 61435);
    }

    /**
     * Casts cardView.c() to g0.d_2, whose fields setRadius reads and updates.
     */
    public g0.d_2 getCardData(g0.b_2 cardView) {
        return (g0.d_2) cardView.c();
    }

    public float getMaxElevation(g0.b_2 cardView) {
        getCardData(null);
        throw null;
    }

    public float getMinWidth(g0.b_2 cardView) {
        getCardData(null);
        throw null;
    }

    public void setBackgroundColor(g0.b_2 cardView, ColorStateList color) {
        getCardData(null);
        throw null;
    }

    public void setRadius(g0.b_2 cardView, float radius) {
        g0.d_2 cardData = getCardData(cardView);
        boolean useCompatPadding = cardView.b();
        boolean preventCornerOverlap = cardView.a();
        // A change in the radius or in either flag stores all three new values on cardData.
        if (radius != cardData.b || cardData.c != useCompatPadding || cardData.d != preventCornerOverlap) {
            cardData.b = radius;
            cardData.c = useCompatPadding;
            cardData.d = preventCornerOverlap;
            cardData.b(null);
            throw null;
        }
        if (!cardView.b()) {
            cardView.d(0, 0, 0, 0);
            return;
        }
        float radiusValue = getCardData(cardView).b;
        float elevationValue = getCardData(cardView).a;
        // Math.ceil rounds up, so 3.2 becomes 4; the same pair fills the first and third arguments
        // of d, then the second and fourth.
        int horizontal = (int) Math.ceil(g0.e_2.a(radiusValue, elevationValue, cardView.a()));
        int vertical = (int) Math.ceil(g0.e_2.b(radiusValue, elevationValue, cardView.a()));
        cardView.d(horizontal, vertical, horizontal, vertical);
    }

    public static final boolean isSameValue(int first, int second) {
        return first == second;
    }

    public static boolean isAsciiByte(byte value) {
        return value >= 0;
    }

    /**
     * Returns false only for -128 to -65, that is 0x80 to 0xBF, the UTF-8 continuation bytes.
     */
    public static boolean isUtf8LeadByte(byte value) {
        return value > -65;
    }

    /**
     * For example, 3 bytes give the data, then 0x80, then 12 zeros; empty input gives 0x80
     * followed by 15 zeros.
     */
    public static byte[] padBlock(byte[] data) {
        if (data.length >= 16) {
            throw new IllegalArgumentException("x must be smaller than a block.");
        }
        byte[] padded = Arrays.copyOf(data, 16);
        padded[data.length] = Byte.MIN_VALUE;
        return padded;
    }

    /**
     * A toIndex equal to size passes, so size acts as an exclusive end.
     */
    public static final void checkToIndex(int toIndex, int size) {
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }

    /**
     * mkdirs creates the cache directory and any missing parents before p5.DirectoryDiskCache
     * receives it.
     */
    public static final p5.DiskCache createDiskCache(sm.h_2 source, Context context, p5.DiskCache.a_2 callFactory) {
        Bitmap.Config[] configs = d6.b_2.a;
        File cacheDir = context.getCacheDir();
        cacheDir.mkdirs();
        return new p5.DirectoryDiskCache(source, cacheDir, callFactory);
    }

    /**
     * Shifts the block left one bit, with block[0] as the most significant byte, and XORs 135 into
     * the last byte when block[0]'s top bit was set. For example, 0x80 followed by zeros gives
     * fifteen zeros, then 135.
     */
    public static byte[] doubleBlock(byte[] block) {
        if (block.length != 16) {
            throw new IllegalArgumentException("value must be a block.");
        }
        byte[] doubled = new byte[16];
        for (int i = 0; i < 16; i++) {
            doubled[i] = (byte) ((block[i] << 1) & 254);
            if (i < 15) {
                // Sign extension makes >> 7 give 0 or -1, so & 1 isolates the carried top bit.
                doubled[i] = (byte) (((byte) (((block[i + 1] >> 7) & 1) & 255)) | doubled[i]);
            }
        }
        doubled[15] = (byte) (((byte) ((block[0] >> 7) & 135)) ^ doubled[15]);
        return doubled;
    }
}
