/*
 * Groups helpers used across the Compose UI: geometry and hit testing, choosing a swipe anchor,
 * registering navigation destinations, building dialogs and toasts, adjusting fonts, decoding
 * numbers and small integer lookups. Apart from the attribute id arrays, the object holds no
 * state, so its methods can be called in any order. The only links between methods are these:
 * resolveAnchorOffset relies on findNearestAnchors, both toast shortcuts delegate to showToast,
 * and swipeable forwards to Compose Material's swipeable modifier. As a Supplier, it returns a
 * fresh empty LinkedHashMap on each get.
 */
package app.compose.util

import kotlin.reflect.KVariance

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FixedThreshold
import androidx.compose.material.ResistanceConfig
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.SwipeableState
import androidx.compose.material.ThresholdConfig
import androidx.compose.material.swipeable as swipeableModifier
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import com.google.accompanist.navigation.animation.AnimatedComposeNavigator

import app.ui.CustomDialog

import com.veldelia.R

import com.google.common.base.Supplier

import java.math.BigInteger
import java.util.Locale

import kotlin.NoWhenBranchMatchedException


object MiscHelpers : Supplier<Any> {
    /**
     * Framework attribute ids for a vector drawable's root element, in a fixed order. The group,
     * path and clip-path arrays below follow the same pattern, and each array starts with
     * android.R.attr.name.
     */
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

    /**
     * Offset gives the top-left corner and size extends right and down. For example, offset (10,
     * 20) with size 30 x 40 gives left 10, top 20, right 40 and bottom 60.
     */
    fun toRect(offset: Offset, size: Size): Rect {
        return Rect(
            offset.x,
            offset.y,
            offset.x + size.width,
            offset.y + size.height
        )
    }

    /**
     * Settles on an anchor from the neighbours that findNearestAnchors returns. There is a single
     * neighbour when the position lies within 0.001 of an anchor or beyond every anchor, and it is
     * returned as is. With two neighbours, the thresholds and the point computed by pick choose
     * the lower or the upper one; pick receives the pair in opposite orders in the two branches.
     */
    fun resolveAnchorOffset(
        position: Float,
        velocity: Float,
        anchors: Set<Float>,
        pick: (Float, Float) -> Float,
        velocityThreshold: Float,
        positionalThreshold: Float
    ): Float {
        val nearestAnchors = findNearestAnchors(position, anchors)
        return when (nearestAnchors.size) {
            0 -> velocity
            1 -> nearestAnchors[0]
            else -> {
                val a = nearestAnchors[0]
                val b = nearestAnchors[1]
                if (velocity <= position) {
                    when {
                        velocityThreshold >= positionalThreshold -> b
                        position < pick(a, b) -> a
                        else -> b
                    }
                } else {
                    when {
                        velocityThreshold <= -positionalThreshold -> a
                        position > pick(b, a) -> b
                        else -> a
                    }
                }
            }
        }
    }

    /**
     * Returns the key of the first entry, in the map's iteration order, whose value equals value.
     * Returns null when no entry matches.
     */
    fun findKeyByValue(map: Map<Float, Any>, value: Any): Float? =
        map.entries.find { it.value == value }?.key

    /**
     * Negative input puts the root of its magnitude in the second slot and zero in the first. For
     * example, -9.0 gives (0.0, 3.0), while 4.0 gives (2.0, 0.0).
     */
    fun signedSqrtPair(value: Double): Pair<Double, Double> {
        return if (value < 0) {
            Pair(0.0, Math.sqrt(Math.abs(value)))
        } else {
            Pair(Math.sqrt(value), 0.0)
        }
    }

    @OptIn(ExperimentalAnimationApi::class)
    fun addComposable(
        listing: NavGraphBuilder,
        route: String,
        arguments: List<Any> = emptyList(),
        deepLinks: List<Any> = emptyList(),
        enter: (Any) -> Any?,
        exit: (Any) -> Any?,
        popEnter: (Any) -> Any?,
        popExit: (Any) -> Any?,
        content: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit
    ) {
        // The transitions are not kept: accompanist holds them for its own AnimatedNavHost alone,
        // which needs Compose 1.4 (the app's hosts are navigation-compose's NavHost).
        listing.addDestination(
            AnimatedComposeNavigator.Destination(
                listing.provider.getNavigator(AnimatedComposeNavigator::class.java),
                content
            ).also {
                it.route = route
                // Each argument must be a NamedNavArgument and each deep link a NavDeepLink. Any
                // other element fails the cast with ClassCastException before the destination is
                // added.
                arguments.forEach { arg -> (arg as NamedNavArgument).let { a -> it.addArgument(a.name, a.argument) } }
                deepLinks.forEach { link -> it.addDeepLink(link as NavDeepLink) }
            }
        )
    }

    /**
     * Selects by the enum's ordinal. KVariance declares three constants, so ordinals 0 to 2 cover
     * every value and the else branch is never reached.
     */
    fun convertVariance(variance: KVariance): Int = when (variance.ordinal) {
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
        // The dialog is built with only the message and an optional OK listener; it is returned,
        // not shown.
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
        // Without a negative listener, both buttons share positiveListener, so the negative button
        // runs the same callback as the positive one. Without negative text, the button reads
        // R.string.cancel.
        val negListener = negativeListener ?: positiveListener

        return AlertDialog.Builder(context).apply {
            setTitle(title)
            setMessage(message)
            setPositiveButton(positiveText, positiveListener)
            setNegativeButton(negText, negListener)
            setCancelable(cancelable)
        }.create()
    }

    /**
     * Reads a sign-magnitude integer packed into a Long. Bits 24 to 31 give the byte count, and
     * bits 16 to 23, 8 to 15 and 0 to 7 supply up to three magnitude bytes, most significant
     * first. For example, 0x01850000 has count 1 and byte 0x85; its top bit is set, masking leaves
     * 5, and the result is -5. 0x0201FF00 gives the bytes 0x01 and 0xFF, which decode to 511.
     */
    fun decodeBigInteger(value: Long): BigInteger {
        val length = (value shr 24).toInt() and 255
        val buffer = ByteArray(length + 4)
        buffer[3] = length.toByte()

        if (length >= 1) buffer[4] = ((value shr 16) and 255L).toByte()
        if (length >= 2) buffer[5] = ((value shr 8) and 255L).toByte()
        if (length >= 3) buffer[6] = (value and 255L).toByte()

        // Big-endian length prefix held in the first four bytes.
        val prefixedLength = (((buffer[0].toLong() and 0xFFL) shl 24) or
                ((buffer[1].toLong() and 0xFFL) shl 16) or
                ((buffer[2].toLong() and 0xFFL) shl 8) or
                (buffer[3].toLong() and 0xFFL)).toInt()
        // buffer[0..2] stay zero, so prefixedLength always equals length.
        val magnitude = ByteArray(prefixedLength)
        // A count of 0 copies nothing and yields ZERO. Counts above three append zero bytes after
        // the three supplied ones.
        System.arraycopy(buffer, 4, magnitude, 0, prefixedLength)

        return if (magnitude.isEmpty()) {
            BigInteger.ZERO
        } else {
            // Sign-magnitude: the top bit of the first byte marks a negative value.
            val isNegative = (magnitude[0].toInt() and 0x80) == 0x80
            if (isNegative) {
                // Clearing the sign bit leaves a non-negative two's-complement array for
                // BigInteger, and the result is then negated.
                magnitude[0] = (magnitude[0].toInt() and 0x7F).toByte()
            }
            val bigInteger = BigInteger(magnitude)
            if (isNegative) bigInteger.negate() else bigInteger
        }
    }

    /**
     * Builds a range one character wide at index i1, or a collapsed one; z and z2 select among the
     * orderings, and a TextRange whose start is above its end is reversed. Traces: i2 = 0 gives
     * (i1, i1); i1 = 0 gives (1, 0) or (0, 1); i1 = i2 = 7 with z gives (6, 7); i1 = 4, i2 = 9
     * with z and z2 false gives (4, 5).
     */
    fun adjacentPair(i1: Int, i2: Int, z: Boolean, z2: Boolean): TextRange {
        return when {
            i2 == 0 -> TextRange(i1, i1)
            i1 == 0 -> if (z) TextRange(1, 0) else TextRange(0, 1)
            i1 == i2 -> if (z) TextRange(i2 - 1, i2) else TextRange(i2, i2 - 1)
            z -> if (z2) TextRange(i1 + 1, i1) else TextRange(i1 - 1, i1)
            else -> if (z2) TextRange(i1, i1 - 1) else TextRange(i1, i1 + 1)
        }
    }

    // Closest anchors at or below and at or above the position, within a small tolerance.
    fun findNearestAnchors(position: Float, anchors: Set<Float>): List<Float> {
        // For example, anchors {0, 100} with position 40 give [0, 100]. Position 100.0005 finds
        // 100 on both sides and gives [100]. Position 150 gives [100], and an empty set gives an
        // empty list.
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

    fun hitTestPath(
        path: Path,
        x: Float,
        y: Float,
        region: Path?,
        clip: Path?
    ): Boolean {
        // Builds a 0.01-wide square centred on (x, y), and the point counts as a hit when the
        // result over that square is non-empty. Null region or clip get fresh paths.
        val vector = Rect(
            x - 0.005f,
            y - 0.005f,
            x + 0.005f,
            y + 0.005f
        )
        // The square is added to whatever region already holds. Paths passed as region or clip are
        // written into, and both are reset before returning, so callers get them back empty.
        val clippingRegion = region ?: Path()
        clippingRegion.addRect(vector)
        val strokeRegion = clip ?: Path()
        // op stores the intersection of path and the square into strokeRegion, replacing what it
        // held.
        strokeRegion.op(path, clippingRegion, PathOperation.Intersect)
        val result = strokeRegion.isEmpty
        strokeRegion.reset()
        clippingRegion.reset()
        return !result
    }

    fun isInsideEllipse(
        x: Float,
        y: Float,
        size: CornerRadius,
        centerX: Float,
        centerY: Float
    ): Boolean {
        val dx = x - centerX
        val dy = y - centerY
        val rx = size.x
        val ry = size.y
        // This is the ellipse inequality with the radii taken from size. For example, rx 10, ry 5
        // and offset (6, 3) give 0.36 + 0.36 = 0.72, which is inside. A zero radius produces
        // infinity or NaN, and the comparison is then false.
        return (dx * dx) / (rx * rx) + (dy * dy) / (ry * ry) <= 1.0f
    }

    /**
     * Allocates 32 slots, stores value in slot 0 and leaves the other 31 null.
     */
    fun singleSlotArray(value: Any?): Array<Any?> = arrayOfNulls<Any?>(32).apply {
        set(0, value)
    }

    fun showToast(context: Context, messageRes: Int, duration: Int = Toast.LENGTH_SHORT) {
        // The string is resolved before the toast is built, and the toast is shown at once.
        Toast.makeText(context, context.getString(messageRes), duration).show()
    }

    fun showToastOrDefault(context: Context, messageRes: Int) = showToast(context, messageRes)

    /**
     * Forwards every argument unchanged to Compose Material's swipeable. The default resistance
     * uses the span between the largest and smallest anchor as its basis, so anchors at 0 and 300
     * give a basis of 300. A single anchor or none gives no resistance, and the size check keeps
     * the non-null assertions from failing. The default threshold between any two anchors is a
     * fixed 56 dp.
     */
    @OptIn(ExperimentalMaterialApi::class)
    fun <T> swipeable(
        modifier: androidx.compose.ui.Modifier,
        state: SwipeableState<T>,
        anchors: Map<Float, T>,
        orientation: Orientation,
        enabled: Boolean = true,
        reverseDirection: Boolean = false,
        interactionSource: MutableInteractionSource? = null,
        thresholds: (T, T) -> ThresholdConfig = { _, _ -> FixedThreshold(56.dp) },
        resistance: ResistanceConfig? = if (anchors.keys.size > 1) ResistanceConfig(
            anchors.keys.maxOrNull()!! - anchors.keys.minOrNull()!!,
            10.0f,
            10.0f
        ) else null,
        velocityThreshold: Dp = SwipeableDefaults.VelocityThreshold
    ): androidx.compose.ui.Modifier = modifier.swipeableModifier(
            state,
            anchors,
            orientation,
            enabled,
            reverseDirection,
            interactionSource,
            thresholds,
            resistance,
            velocityThreshold
    )

    fun applyWeightAndStyle(
        fontFlags: Int,
        typeface: Any,
        font: Font,
        requestedWeight: FontWeight,
        fontStyle: Int
    ): Any {
        // Anything that is not a platform Typeface is returned unchanged.
        if (typeface !is Typeface) return typeface

        // fontFlags 1 allows both weight and style changes, 2 allows only weight and 3 allows only
        // style. Any other value changes nothing and returns typeface.
        val needsWeight = fontFlags == 1 || fontFlags == 2
        val needsStyle = fontFlags == 1 || fontFlags == 3

        // Weight is only changed when the requested weight is at or above FontWeight.W600 and
        // the font's weight is below it.
        val weightDifference = needsWeight && font.weight != requestedWeight &&
                (requestedWeight >= FontWeight.W600 &&
                        font.weight < FontWeight.W600)

        val styleDifference = needsStyle && fontStyle != font.style.value

        if (!styleDifference && !weightDifference) return typeface

        val weight = if (weightDifference) requestedWeight.weight else font.weight.weight
        val style = if (styleDifference) fontStyle == 1 else font.style.value == 1

        // Example: flags 2, requested W700 and font W400 with style value 0 set weightDifference.
        // Typeface.create then gets weight 700 and italic false, taken from the font.
        return Typeface.create(typeface, weight, style)
    }

    /**
     * The conversion goes through the BCP 47 language tag, so only what the tag carries survives.
     */
    fun toLocale(x: androidx.compose.ui.text.intl.Locale): Locale =
        Locale.forLanguageTag(x.toLanguageTag())

    /**
     * Checks only the first count entries and throws at the first null index found; later entries
     * may be null. A count above the array size throws ArrayIndexOutOfBoundsException. The same
     * array is returned.
     */
    fun checkNotNullElements(elements: Array<Any?>, count: Int): Array<Any?> {
        for (i in 0 until count) {
            if (elements[i] == null) {
                throw NullPointerException("at index $i")
            }
        }
        return elements
    }

    /**
     * Each call returns a new empty map that keeps insertion order.
     */
    override fun get(): Any = LinkedHashMap<Any, Any>()

    /**
     * True only for 2, 3 and 7. Of these, 2 and 7 are also second values that conflict when first
     * is 3.
     */
    fun isTargetType(i1: Int): Boolean =
        i1 == 2 || i1 == 7 || i1 == 3

    /**
     * The relation is not symmetric. hasConflict(3, 2) is true but hasConflict(2, 3) is false, and
     * hasConflict(5, 6) is true while hasConflict(6, 5) is false. First values outside 2 to 6
     * never conflict.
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

    /**
     * True for exactly 4, 5 and 6. These are the first values for which hasConflict lists what
     * does not conflict rather than what does.
     */
    fun isMiddleValue(i1: Int): Boolean {
        return i1 == 5 || i1 == 6 || i1 == 4
    }
}

/**
 * A Context shortcut for MiscHelpers.showToast with its default short duration. It shares its name
 * with the member inside the object.
 */
fun Context.showToastOrDefault(messageRes: Int) = MiscHelpers.showToast(this, messageRes)

/** Equal space on every side of the element. */
fun androidx.compose.ui.Modifier.spacing(all: Dp): androidx.compose.ui.Modifier = padding(all)
