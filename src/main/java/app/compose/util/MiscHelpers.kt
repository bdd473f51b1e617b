package app.compose.util

import al.l1_2

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.biometric.w_2
import androidx.compose.ui.platform.h1_2

import app.ui.CustomDialog

import cb.t0_2

import com.veldelia.R

import app.compose.util.p_2
import app.compose.util.q_2

import hj.d0_2
import hj.f0_2
import hj.g0_2
import hj.m0_2
import hj.s0_2

import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.math.BigInteger
import java.util.Locale

import kotlin.NoWhenBranchMatchedException

import ml.e0_2

import q1.z_2

import w0.h6_2
import w0.n6_2
import w0.q6_2
import w0.r6_2
import w0.w4_2

object MiscHelpers : q_2 {
    val helper = e0_2()
    val VECTOR_ATTRS = intArrayOf(
        android.R.attr.name,
        android.R.attr.tint,
        android.R.attr.height,
        android.R.attr.width,
        android.R.attr.alpha,
        android.R.attr.autoMirrored,
        android.R.attr.tintMode,
        android.R.attr.viewportWidth,
        android.R.attr.viewportHeight
    )

    val GROUP_ATTRS = intArrayOf(
        android.R.attr.name,
        android.R.attr.pivotX,
        android.R.attr.pivotY,
        android.R.attr.scaleX,
        android.R.attr.scaleY,
        android.R.attr.rotation,
        android.R.attr.translateX,
        android.R.attr.translateY
    )

    val PATH_ATTRS = intArrayOf(
        android.R.attr.name,
        android.R.attr.fillColor,
        android.R.attr.pathData,
        android.R.attr.strokeColor,
        android.R.attr.strokeWidth,
        android.R.attr.trimPathStart,
        android.R.attr.trimPathEnd,
        android.R.attr.trimPathOffset,
        android.R.attr.strokeLineCap,
        android.R.attr.strokeLineJoin,
        android.R.attr.strokeMiterLimit,
        android.R.attr.strokeAlpha,
        android.R.attr.fillAlpha,
        android.R.attr.fillType
    )

    val CLIP_PATH_ATTRS = intArrayOf(
        android.R.attr.name,
        android.R.attr.pathData
    )

    fun toRect(offset: Long, size: Long): p1.d_2 {
        return p1.d_2(
            p1.c_2.d(offset),
            p1.c_2.e(offset),
            p1.c_2.d(offset) + p1.f_2.e(size),
            p1.c_2.e(offset) + p1.f_2.c(size)
        )
    }

    fun resolveAccessor(property: d0_2.a_2, forGetter: Boolean): ij.e_2 {
        // Short-circuits before any accessor objects are built.
        if (hj.n_2.a.a(property.h().F)) {
            return ij.i_2.a
        }

        val mock = hj.e0_2(property)
        val defaultAccessor = f0_2(property)
        val accessor = g0_2(property, forGetter, defaultAccessor, mock)

        return t0_2.g(
            when (val descriptor = s0_2.c(property.h().d())) {
                is hj.c_2.c_3 -> {
                    val signature = descriptor.d
                    val propertySignature = if (forGetter) {
                        if (signature.d()) signature.E else null
                    } else {
                        if (signature.e()) signature.F else null
                    }
                    val method = propertySignature?.let {
                        property.h().D.e(
                            descriptor.e.b(it.C),
                            descriptor.e.b(it.D)
                        )
                    }
                    // With no getter or setter method, fall back to the inline class field, then
                    // to a plain field, and throw m0_2 if neither exists.
                    if (method == null) {
                        if (t0_2.v(property.h().d()) && property.h().d().f() == mj.t0_2.d) {
                            val field = t0_2.F(property.h().d().b())
                                ?: throw m0_2("Underlying property of inline class ${property.h()} should have a field")
                            val result = t0_2.n(field, property.h().d())
                            if (property.f()) {
                                ij.h_2.a_2(result, boundReceiver(property))
                            } else {
                                ij.h_2.b_2(result)
                            }
                        } else {
                            accessor(property.h().B.a() as Field? ?: throw m0_2("No accessors or field is found for property ${property.h()}"))
                        }
                    } else {
                        // Instance methods, static methods when mock.a() holds, and other static
                        // methods each get their own accessor kind. property.f() picks the bound
                        // variant, which carries boundReceiver.
                        val isStatic = Modifier.isStatic(method.modifiers)
                        if (!isStatic) {
                            if (property.f()) {
                                ij.f_2.g_2.a_2(method, boundReceiver(property))
                            } else {
                                ij.f_2.g_2.d_2(method)
                            }
                        } else if (mock.a()) {
                            if (property.f()) {
                                ij.f_2.g_2.b_2(method)
                            } else {
                                ij.f_2.g_2.e_2(method)
                            }
                        } else {
                            if (property.f()) {
                                ij.f_2.g_2.c_2(method, boundReceiver(property))
                            } else {
                                ij.f_2.g_2.f_3(method)
                            }
                        }
                    }
                }

                is hj.c_2.a_2 -> {
                    accessor(descriptor.a)
                }

                is hj.c_2.b_2 -> {
                    val method = if (forGetter) {
                        descriptor.a
                    } else {
                        descriptor.b ?: throw m0_2("No source found for setter of Java method property: ${descriptor.a}")
                    }
                    if (property.f()) {
                        ij.f_2.g_2.a_2(method, boundReceiver(property))
                    } else {
                        ij.f_2.g_2.d_2(method)
                    }
                }

                is hj.c_2.d_2 -> {
                    val methodDescriptor = if (forGetter) {
                        descriptor.a
                    } else {
                        descriptor.b ?: throw m0_2("No setter found for property ${property.h()}")
                    }
                    val javaClass = property.h().D
                    val method = javaClass.e(
                        methodDescriptor.b.a,
                        methodDescriptor.b.b
                    ) ?: throw m0_2("No accessor found for property ${property.h()}")

                    val isStatic = Modifier.isStatic(method.modifiers)
                    // This return leaves resolveAccessor directly, so this result is not passed
                    // through t0_2.g like the other branches.
                    return if (property.f()) {
                        ij.f_2.g_2.a_2(method, boundReceiver(property))
                    } else {
                        ij.f_2.g_2.d_2(method)
                    }
                }

                else -> throw NoWhenBranchMatchedException()
            },
            property.g(),
            false
        )
    }

    fun resolveAnchorOffset(
        position: Float,
        velocity: Float,
        anchors: Set<Float>,
        pick: (Float, Float) -> Float,
        velocityThreshold: Float,
        positionalThreshold: Float
    ): Float {
        val nearestAnchors = findNearestAnchors(position, anchors)
        // The result is always an anchor value, except when the set is empty.
        return when (nearestAnchors.size) {
            // With no anchors, the velocity argument is returned unchanged as the offset.
            0 -> velocity
            1 -> nearestAnchors[0]
            else -> {
                val a = nearestAnchors[0]
                val b = nearestAnchors[1]
                if (velocity <= position) {
                    when {
                        velocityThreshold >= positionalThreshold -> b
                        // pick(a, b) gives the crossover point, and positions below it settle on
                        // the lower anchor a.
                        position < pick(a, b) -> a
                        else -> b
                    }
                } else {
                    when {
                        velocityThreshold <= -positionalThreshold -> a
                        // pick gets its arguments swapped here, measuring from the upper anchor b.
                        position > pick(b, a) -> b
                        else -> a
                    }
                }
            }
        }
    }

    /**
     * Returns the first matching key in the map's iteration order, or null when no value matches.
     */
    fun findKeyByValue(map: Map<Float, Any>, value: Any): Float? =
        map.entries.find { it.value == value }?.key

    fun signedSqrtPair(d1: Double): j0.o_2 {
        // A negative input puts the root of its magnitude in the second slot. For example, -4
        // gives (0.0, 2.0) and 9 gives (3.0, 0.0).
        return if (d1 < 0) {
            j0.o_2(0.0, Math.sqrt(Math.abs(d1)))
        } else {
            j0.o_2(Math.sqrt(d1), 0.0)
        }
    }

    fun addComposable(
        listing: w4.t_2,
        route: String,
        arguments: List<Any> = emptyList(),
        deepLinks: List<Any> = emptyList(),
        enter: (Any) -> Any?,
        exit: (Any) -> Any?,
        popEnter: (Any) -> Any?,
        popExit: (Any) -> Any?,
        content: (Any?, Any?, Any?, Any?) -> Unit
    ) {
        listing.i.add(
            p9.a_2.a_3(
                listing.g.c(p9.a_2::class.java),
                content
            ).also { it.I(route) }
        )
    }

    /**
     * Maps ordinals 0, 1, 2 to 3, 1, 2. Reordering the enum changes the result, and a fourth
     * constant throws.
     */
    fun convertVariance(variance: l1_2): Int = when (variance.ordinal) {
        0 -> 3
        1 -> 1
        2 -> 2
        else -> throw NoWhenBranchMatchedException()
    }

    fun createMessage(
        context: Context,
        message: String,
        listener: View.OnClickListener? = null
    ): CustomDialog {
        return CustomDialog(context, message = message, okListener = listener)
    }

    fun buildAlertDialog(
        context: Context,
        title: String? = null,
        message: String?,
        positiveText: String?,
        positiveListener: DialogInterface.OnClickListener?,
        negativeText: String? = null,
        negativeListener: DialogInterface.OnClickListener? = null,
        cancelable: Boolean = true
    ): AlertDialog {
        val negText = negativeText ?: context.getString(R.string.cancel)
        // Without a negative listener, both buttons run the positive listener.
        val negListener = negativeListener ?: positiveListener

        return AlertDialog.Builder(context).apply {
            setTitle(title)
            setMessage(message)
            setPositiveButton(positiveText, positiveListener)
            setNegativeButton(negText, negListener)
            setCancelable(cancelable)
        }.create()
    }

    fun decodeBigInteger(value: Long): BigInteger {
        // Bits 24–31 hold the byte count and the three lower bytes hold the magnitude. For
        // example, 0x02123400 gives length 2 and bytes 0x12 0x34, which is 4660, and 0x01850000
        // gives -5. A count above 3 pads with zero bytes, multiplying the magnitude by 256 per
        // extra byte.
        val length = (value shr 24).toInt() and 255
        val temp = ByteArray(length + 4)
        temp[3] = length.toByte()

        if (length >= 1) temp[4] = ((value shr 16) and 255L).toByte()
        if (length >= 2) temp[5] = ((value shr 8) and 255L).toByte()
        if (length >= 3) temp[6] = (value and 255L).toByte()

        // Big-endian length prefix held in the first four bytes.
        val length2 = (((temp[0].toLong() and 0xFFL) shl 24) or
                ((temp[1].toLong() and 0xFFL) shl 16) or
                ((temp[2].toLong() and 0xFFL) shl 8) or
                (temp[3].toLong() and 0xFFL)).toInt()
        // temp[0..2] stay zero, so length2 always equals length.
        val temp2 = ByteArray(length2)
        System.arraycopy(temp, 4, temp2, 0, length2)

        // A length of 0 yields BigInteger.ZERO.
        return if (temp2.isEmpty()) {
            BigInteger.ZERO
        } else {
            // Sign-magnitude: the top bit of the first byte marks a negative value.
            val isNegative = (temp2[0].toInt() and 0x80) == 0x80
            if (isNegative) {
                temp2[0] = (temp2[0].toInt() and 0x7F).toByte()
            }
            val bigInteger = BigInteger(temp2)
            if (isNegative) bigInteger.negate() else bigInteger
        }
    }

    fun adjacentPair(i1: Int, i2: Int, z: Boolean, z2: Boolean): Long {
        return when {
            // i2 == 0 is tested first, so i1 == 0 with i2 == 0 gives (0, 0). For example, i1 = 3,
            // i2 = 5, z = true and z2 = false gives (2, 3).
            i2 == 0 -> f.b_2.a(i1, i1)
            i1 == 0 -> if (z) f.b_2.a(1, 0) else f.b_2.a(0, 1)
            i1 == i2 -> if (z) f.b_2.a(i2 - 1, i2) else f.b_2.a(i2, i2 - 1)
            z -> if (z2) f.b_2.a(i1 + 1, i1) else f.b_2.a(i1 - 1, i1)
            else -> if (z2) f.b_2.a(i1, i1 - 1) else f.b_2.a(i1, i1 + 1)
        }
    }

    // Closest anchors at or below and at or above the position, within a small tolerance.
    fun findNearestAnchors(position: Float, anchors: Set<Float>): List<Float> {
        // The 0.001 tolerance lets a position within rounding of an anchor match it from both
        // sides. With anchors {0, 100}, position 50 gives [0, 100], and 100.0005 gives [100]. An
        // empty set gives an empty list.
        val lowerBound = anchors
            .filter { it <= position + 0.001 }
            .maxOrNull()

        val upperBound = anchors
            .filter { it >= position - 0.001 }
            .minOrNull()

        return when {
            lowerBound == null -> listOfNotNull(upperBound)
            upperBound == null -> listOf(lowerBound)
            lowerBound == upperBound -> listOf(lowerBound)
            else -> listOf(lowerBound, upperBound)
        }
    }

    fun boundReceiver(receiver: d0_2.a_2): Any? =
        t0_2.d(receiver.h().G, receiver.h().d())

    fun hitTestPath(
        path: z_2,
        x: Float,
        y: Float,
        region: z_2?,
        clip: z_2?
    ): Boolean {
        // Builds a 0.01-wide square centred on (x, y), and the point counts as a hit when the
        // result over that square is non-empty. Null region or clip get fresh objects from
        // w_2.c().
        val vector = p1.d_2(
            x - 0.005f,
            y - 0.005f,
            x + 0.005f,
            y + 0.005f
        )
        val clippingRegion = region ?: w_2.c()
        clippingRegion.j(vector)
        val strokeRegion = clip ?: w_2.c()
        strokeRegion.h(path, clippingRegion, 1)
        val result = strokeRegion.isEmpty()
        strokeRegion.a()
        clippingRegion.a()
        return !result
    }

    fun isInsideEllipse(
        x: Float,
        y: Float,
        size: Long,
        centerX: Float,
        centerY: Float
    ): Boolean {
        val dx = x - centerX
        val dy = y - centerY
        val rx = p1.a_2.b(size)
        val ry = p1.a_2.c(size)
        // The boundary counts as inside. For example, rx = ry = 10 with dx = 6 and dy = 8 gives
        // 0.36 + 0.64 = 1. A zero radius makes the sum NaN or infinite, so the result is false.
        return (dx * dx) / (rx * rx) + (dy * dy) / (ry * ry) <= 1.0f
    }

    /**
     * The array has 32 slots, and only index 0 is filled.
     */
    fun singleSlotArray(value: Any?): Array<Any?> = arrayOfNulls<Any?>(32).apply {
        set(0, value)
    }

    /**
     * The default duration of 0 equals Toast.LENGTH_SHORT.
     */
    fun showToast(context: Context, messageRes: Int, duration: Int = 0) {
        Toast.makeText(context, context.getString(messageRes), duration).show()
    }

    fun swipeable(
        modifier: l1.h_2,
        state: r6_2,
        anchors: Map<Float, Any>,
        orientation: l0.d0_2,
        enabled: Boolean = true,
        reverseDirection: Boolean = false,
        interactionSource: m0.l_2? = null,
        thresholds: (Any?, Any?) -> Any? = n6_2.A,
        resistance: w4_2? = if (anchors.keys.size > 1) w4_2(
            anchors.keys.maxOrNull()!! - anchors.keys.minOrNull()!!,
            10.0f,
            10.0f
        ) else null,
        velocityThreshold: Float = h6_2.c
    ): l1.h_2 = l1.g_2.a(
        modifier,
        h1_2.a_5,
        q6_2(
            anchors,
            state,
            orientation,
            enabled,
            interactionSource,
            reverseDirection,
            resistance,
            thresholds,
            velocityThreshold
        )
    )

    fun applyWeightAndStyle(
        fontFlags: Int,
        typeface: Any,
        font: r2.h_2,
        requestedWeight: r2.t_2,
        fontStyle: Int
    ): Any {
        // Values that are not a Typeface are returned untouched.
        if (typeface !is Typeface) return typeface

        // Flag 1 requests both weight and style matching.
        val needsWeight = r2.q_2.a(fontFlags, 1) || r2.q_2.a(fontFlags, 2)
        val needsStyle = r2.q_2.a(fontFlags, 1) || r2.q_2.a(fontFlags, 3)

        // Weight is only changed when the requested weight is at or above x.j_2.v(r2.t_2.B) and
        // the font's weight is below it.
        val weightDifference = needsWeight && font.b() != requestedWeight &&
                (requestedWeight >= x.j_2.v(r2.t_2.B) &&
                        font.b() < x.j_2.v(r2.t_2.B))

        val styleDifference = needsStyle && !r2.p_2.a(fontStyle, font.c())

        if (!styleDifference && !weightDifference) return typeface

        val weight = if (weightDifference) requestedWeight.A else font.b().A
        val style = if (styleDifference) r2.p_2.a(fontStyle, 1) else r2.p_2.a(font.c(), 1)

        return r2.e0_2.a.a(typeface, weight, style)
    }

    fun toLocale(x: t2.b_2): Locale =
        (x.a as t2.a_2).a

    fun checkNotNullElements(elements: Array<Any?>, count: Int): Array<Any?> {
        // Only the first count entries are checked. A count above the array size throws
        // ArrayIndexOutOfBoundsException, and the same array is returned.
        for (i in 0 until count) {
            if (elements[i] == null) {
                throw NullPointerException("at index $i")
            }
        }
        return elements
    }

    override fun d(): Any = p_2<Any, Any>()

    fun isTargetType(i1: Int): Boolean =
        i1 == 2 || i1 == 7 || i1 == 3

    /**
     * The rules are asymmetric: hasConflict(3, 2) is true but hasConflict(2, 3) is false.
     */
    fun hasConflict(first: Int, second: Int): Boolean {
        return when {
            first == 5 -> second != 5
            first == 6 -> second !in intArrayOf(6, 5)
            first == 4 -> second != 4
            first == 3 -> second in intArrayOf(2, 7, 1, 8)
            first == 2 -> second in intArrayOf(1, 8)
            else -> false
        }
    }

    fun isMiddleValue(i1: Int): Boolean {
        return i1 == 5 || i1 == 6 || i1 == 4
    }
}
