package j0;

import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorConvertersKt;

import kotlin.jvm.internal.FloatCompanionObject;

/** Shrunk name of Compose's VectorConvertersKt (Java callers can't see a typealias): d is Float.VectorConverter. */
public final class j1_2 {
    private j1_2() {
    }

    public static TwoWayConverter<Float, AnimationVector1D> d(FloatCompanionObject floatCompanion) {
        return VectorConvertersKt.getVectorConverter(floatCompanion);
    }
}
