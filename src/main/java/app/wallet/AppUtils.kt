/*
 * Gathers stateless helpers on one singleton: thread checks, password rules, backtick-escaped name
 * rendering, nullability-qualifier selection, typeface variation, progressions and coercion,
 * collection snapshots, channel construction, bitmap wrapping, color contrast, and coroutine and
 * lifecycle-scope plumbing. The file-level suppression lets the code reach internal declarations
 * of the libraries it uses, such as the scope reference kept on a Lifecycle. The object has no
 * fields of its own. The state it touches lives elsewhere: the thread-local Paint reused by
 * applyVariationSettings, the scope stored on each Lifecycle, and the interception cached on
 * continuations. A few helpers chain: renderPath calls renderName per segment, and
 * enhanceFlexibility delegates to selectNullability.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.wallet

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.unit.Density
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.LifecycleOwner
import bk.NullabilityQualifier
import com.veldelia.R
import app.compose.util.showToastOrDefault
import jk.Name
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import ol.Channel
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap

object AppUtils : td.ComponentFactory<Any> {
    /**
     * Compares thread identity with the main looper's thread, so it is true only on the UI thread.
     */
    fun isMainThread(): Boolean = Looper.getMainLooper().thread === Thread.currentThread()
    /**
     * Length is counted in chars and both ends are inclusive, so 8 and 64 characters pass. A
     * leading or trailing space fails: " abcdefgh" is rejected although it has 9 characters.
     */
    fun isPasswordValid(password: String): Boolean {
        return password.length in 8..64 && !password.startsWith(" ") && !password.endsWith(" ")
    }
    // Keywords and names with characters other than letters, digits and '_' are escaped in backticks
    fun renderName(name: Name): String = with(name.asString()) {
        // Special names are returned as they are, even when they match a keyword or hold other
        // characters.
        if (!name.isSpecial && (this in mk.KeywordStringsGenerated.KEYWORDS || any { !it.isLetterOrDigit() && it != '_' }))
            "`${this}`" else this
    }
    fun renderPath(pathSegments: List<Name>): String = buildString {
        pathSegments.forEach {
            // Here `this` is the StringBuilder, so a dot goes before every segment but the first:
            // segments a and fun give a.`fun`, and an empty list gives an empty string.
            if (this.isNotEmpty()) append(".")
            append(renderName(it))
        }
    }
    /**
     * FORCE_FLEXIBILITY inherited from supertypes wins outright and the receiver set is ignored.
     * Any other value, including null, is resolved by selectNullability with NOT_NULL and NULLABLE
     * as the two candidates.
     */
    fun Set<NullabilityQualifier>.enhanceFlexibility(existingFromSupertypes: NullabilityQualifier?, isNullabilityFlexible: Boolean) = when (existingFromSupertypes) {
        NullabilityQualifier.FORCE_FLEXIBILITY -> NullabilityQualifier.FORCE_FLEXIBILITY
        else -> selectNullability(NullabilityQualifier.NOT_NULL, NullabilityQualifier.NULLABLE, existingFromSupertypes, isNullabilityFlexible)
    }
    fun <T> Set<T>.selectNullability(notNull: T, nullable: T, taken: T?, isNullabilityFlexible: Boolean): T? {
        // Without flexibility the set and the taken value are merged, and a result exists only if
        // exactly one distinct qualifier remains. For example, {NOT_NULL} with taken NOT_NULL
        // gives NOT_NULL, but with taken NULLABLE it gives null.
        if (!isNullabilityFlexible) return (if (taken != null) (this + taken).toSet() else this).singleOrNull()
        val commonFromFlexible = when {
            this.contains(notNull) -> notNull
            this.contains(nullable) -> nullable
            else -> null
        }
        // A notNull from the set conflicting with a nullable taken value yields null. Otherwise a
        // non-null taken value wins: set {NULLABLE} with taken NOT_NULL gives NOT_NULL, and with
        // taken null it gives NULLABLE.
        return if (commonFromFlexible == notNull && taken == nullable) null else taken ?: commonFromFlexible
    }
    fun Typeface?.applyVariationSettings(
        variationSettings: FontVariation.Settings,
        context: Context
    ): Typeface? {
        // A null receiver returns null, and empty settings return the typeface unchanged without
        // touching the Paint.
        val typeface = this ?: return null

        if (variationSettings.settings.isEmpty()) {
            return typeface
        }

        // One Paint is cached in r2.TypefaceCompatApi26.threadLocalPaint and reused, so its typeface
        // and variation settings are overwritten on each call.
        val paint = r2.TypefaceCompatApi26.threadLocalPaint.get() ?: Paint().also {
            r2.TypefaceCompatApi26.threadLocalPaint.set(it)
        }

        // The typeface must be set before the variation string, because the settings are applied
        // to whatever typeface the Paint holds at that moment.
        paint.typeface = typeface
        val density = Density(context)
        // Builds a comma-separated list of quoted axis tags and values, such as 'wght' 700, 'ital'
        // 1. Density lets density-dependent settings be turned into a number.
        paint.fontVariationSettings = variationSettings.settings.joinToString(
            transform = { setting -> "'${setting.axisName}' ${setting.toVariationValue(density)}" }
        )

        // The typeface is read back from the Paint after the settings are applied, so the caller
        // gets the varied typeface rather than the one passed in.
        return paint.typeface
    }
    infix fun IntProgression.withStep(step: Int): IntProgression {
        require(step > 0) { "Step must be positive, was: $step." }
        val first = this.first
        val last = this.last
        // Keeps the bounds and direction and replaces only the step size, with fromClosedRange
        // recomputing the last element: (10 downTo 1) withStep 3 gives 10, 7, 4, 1, and 1..10
        // withStep 4 gives 1, 5, 9.
        return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
    }
    fun toBitmapConfig(configInt: Int): Bitmap.Config {
        return when {
            // Both 0 and any code outside 0 to 4 map to ARGB_8888.
            configInt == 0 -> Bitmap.Config.ARGB_8888
            configInt == 1 -> Bitmap.Config.ALPHA_8
            configInt == 2 -> Bitmap.Config.RGB_565
            configInt == 3 -> Bitmap.Config.RGBA_F16
            configInt == 4 -> Bitmap.Config.HARDWARE
            else -> Bitmap.Config.ARGB_8888
        }
    }
    /**
     * The result is a snapshot. Lists of two or more are copied into a new ArrayList before being
     * wrapped, so later changes to the source are not seen. No branch returns a list that can be
     * modified.
     */
    fun <T> copyList(l: List<T>): List<T> = when (l.size) {
        0 -> emptyList()
        1 -> Collections.singletonList(l.first())
        else -> Collections.unmodifiableList(ArrayList(l))
    }
    /**
     * Like copyList, but LinkedHashMap keeps the source's iteration order for maps of two or more
     * entries.
     */
    fun <K, V> copyMap(l: Map<K, V>): Map<K, V> = when (l.size) {
        0 -> emptyMap()
        1 -> with(l.entries.first()) {
            Collections.singletonMap(key, value)
        }
        else -> Collections.unmodifiableMap(LinkedHashMap(l))
    }
    /**
     * Only 'A' to 'Z' are shifted, independent of locale; every other character, non-ASCII letters
     * included, is copied unchanged, so "ÄBc" becomes "Äbc".
     */
    fun String.toLowerAscii(): String = buildString {
        this@toLowerAscii.forEach { c ->
            val c2 = if (c in 'A'..'Z') c + ('a' - 'A') else c
            append(c2)
        }
    }
    infix fun Int.until(to: Int): IntRange {
        // The guard is needed because to - 1 at Int.MIN_VALUE would wrap to Int.MAX_VALUE and
        // yield a huge range. Otherwise the end is exclusive: 3 until 6 gives 3..5, and 5 until 5
        // gives the empty range 5..4.
        return if (to <= Int.MIN_VALUE) IntRange.EMPTY else this .. (to - 1)
    }
    fun openUrl(screen: Fragment, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Any Throwable from startActivity, such as no activity able to handle ACTION_VIEW, ends
        // in the no-browser toast. requireContext throws if the fragment is not attached.
        try {
            screen.startActivity(intent)
        } catch (e: Throwable) {
            screen.requireContext().showToastOrDefault(R.string.no_browser_error)
        }
    }
    fun <E> createChannel(
        capacity: Int = 0,
        onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
        onUndeliveredElement: ((E) -> Unit)? = null
    ): Channel<E> {
        // Rendezvous with a non-suspending overflow policy becomes a one-slot array, so there is
        // something to drop. Any other capacity of 1 with DROP_OLDEST becomes conflated, since
        // keeping only the newest element is the same behaviour.
        return when (capacity) {
            // Buffered: default capacity when suspending, otherwise a single slot
            -2 -> ol.ArrayChannel<E>(
                if (onBufferOverflow == BufferOverflow.SUSPEND) Channel.Factory.CHANNEL_DEFAULT_CAPACITY else 1,
                onBufferOverflow,
                onUndeliveredElement
            )
            // Conflated
            -1 -> {
                // Conflated already drops old elements, so only SUSPEND is accepted; any other
                // policy throws IllegalArgumentException.
                require(onBufferOverflow == BufferOverflow.SUSPEND) {
                    "CONFLATED capacity cannot be used with non-default onBufferOverflow"
                }
                ol.ConflatedChannel<E>(onUndeliveredElement)
            }
            // Rendezvous
            0 -> if (onBufferOverflow == BufferOverflow.SUSPEND) ol.RendezvousChannel<E>(onUndeliveredElement) else ol.ArrayChannel<E>(1, onBufferOverflow, onUndeliveredElement)
            // Unlimited
            Int.MAX_VALUE -> ol.LinkedListChannel<E>(onUndeliveredElement)
            else -> if (capacity == 1 && onBufferOverflow == BufferOverflow.DROP_OLDEST) ol.ConflatedChannel<E>(onUndeliveredElement)
            else ol.ArrayChannel<E>(capacity, onBufferOverflow, onUndeliveredElement)
        }
    }
    // Packs the two floats' bits into the high and low halves of a Long
    fun packFloats(val1: Float, val2: Float): Long {
        val v1 = java.lang.Float.floatToIntBits(val1).toLong()
        val v2 = java.lang.Float.floatToIntBits(val2).toLong()
        // The mask is needed because toLong sign-extends: -1f has bits BF800000, which widen to
        // FFFFFFFFBF800000 and would overwrite the high half. Masking leaves 00000000BF800000. The
        // value of val1 needs no mask, because the shift pushes its extension bits out.
        return (v1 shl 32) or (v2 and 0xFFFFFFFF)
    }
    fun ImageBitmap.toAndroidBitmap(): Bitmap {
        val x = this
        // Only AndroidImageBitmap instances can be unwrapped, and every other ImageBitmap throws.
        // wrapBitmap does the reverse.
        if (x is q1.AndroidImageBitmap) return x.b

        throw UnsupportedOperationException("Unable to obtain android.graphics.Bitmap")
    }
    fun Bitmap.wrapBitmap(): ImageBitmap {
        val x = this
        return q1.AndroidImageBitmap(x)
    }
    fun contrastRatio(
        foregroundColor: Color,
        foregroundAlpha: Float,
        backgroundColor: Color,
        backgroundOpaqueColor: Color
    ): Float {
        // The foreground is composited at the given alpha over the opaque background. The
        // background is then composited over that result, which leaves it unchanged when it is
        // itself opaque.
        val fgColor = foregroundColor.copy(alpha = foregroundAlpha).compositeOver(backgroundOpaqueColor)
        val bgColor = backgroundColor.compositeOver(fgColor)
        val lum1 = fgColor.luminance() + 0.05f
        val lum2 = bgColor.luminance() + 0.05f
        // Each luminance is offset by 0.05 and the larger is divided by the smaller, so the ratio
        // is at least 1 and does not depend on argument order. White on black gives 1.05 / 0.05 =
        // 21.
        return max(lum1, lum2) / min(lum1, lum2)
    }
    /**
     * Throws IllegalStateException when called off the main thread.
     */
    @JvmStatic
    fun checkMainThread() = check(isMainThread()) { "Not in application's main thread" }
    fun <T : Any> checkNotNull(
        reference: T?,
        errorMessageTemplate: String,
        errorMessageArg: Any?
    ): T {
        // The template is checked only when the reference is null. It must hold exactly one "%s",
        // or require throws IllegalArgumentException before any NullPointerException.
        if (reference == null) {
            require(errorMessageTemplate.contains("%s")) {
                "errorMessageTemplate has no format specifiers"
            }
            require(errorMessageTemplate.indexOf("%s") == errorMessageTemplate.lastIndexOf("%s")) {
                "errorMessageTemplate has more than one format specifier"
            }
            // The argument is used as a Class and its canonical name is substituted, so "%s is
            // null" with String::class.java gives "java.lang.String is null".
            throw NullPointerException(
                errorMessageTemplate.replace(
                    "%s",
                    (errorMessageArg as Class<*>).canonicalName
                )
            )
        }
        return reference
    }
    fun AutoCloseable.closeWithSuppressed(cause: Throwable?) {
        // Without a cause, an exception from close propagates. With a cause, an exception from
        // close is attached to the cause as suppressed and swallowed, so the original failure
        // stays the primary one.
        if (cause == null) {
            close()
        } else {
            try {
                close()
            } catch (closeException: Throwable) {
               cause.addSuppressed(closeException)
            }
        }
    }
    /**
     * With NaN the result depends on order: minFloat(NaN, 1f) returns NaN, while minFloat(1f, NaN)
     * returns 1f. maxFloat behaves the same way.
     */
    fun minFloat(a: Float, b: Float): Float = if (a > b) b else a

    fun maxFloat(a: Float, b: Float): Float = if (a < b) b else a
    fun minLong(a: Long, b: Long): Long = if (a > b) b else a
    /**
     * Like the Float, Int and Long versions below, both bounds are inclusive and min > max throws.
     * For example, 15 with bounds 0 and 10 gives 10, and 0 gives 0.
     */
    fun coerceInDouble(n: Double, min:Double, max:Double): Double {
        if (min > max) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
        if (n < min) return min
        if (n > max) return max
        return n
    }
    fun coerceInFloat(n: Float, min:Float, max:Float): Float {
        if (min > max) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
        if (n < min) return min
        if (n > max) return max
        return n
    }
    fun coerceInInt(n: Int, min:Int, max:Int): Int {
        if (min > max) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
        if (n < min) return min
        if (n > max) return max
        return n
    }

    fun coerceInLong(n: Long, min:Long, max: Long): Long {
        if (min > max) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
        if (n < min) return min
        if (n > max) return max
        return n
    }

    fun <T : Comparable<T>> coerceInRange(r: T, range: ClosedFloatingPointRange<T>): T {
        if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
        return when {
            // The range's own lessThanOrEquals is used, and a bound is returned only when the
            // value is strictly outside it. A value equal to a bound, or a NaN that compares false
            // both ways, is returned unchanged.
            range.lessThanOrEquals(r, range.start) && !range.lessThanOrEquals(range.start, r) -> range.start
            range.lessThanOrEquals(range.endInclusive, r) && !range.lessThanOrEquals(r, range.endInclusive) -> range.endInclusive
            else -> r
        }
    }

    fun coerceInComparable(r: Comparable<Any>, minimumValue: Comparable<Any>?, maximumValue: Comparable<Any>?): Comparable<Any> {
        return when {
            // A null bound means that side is unbounded, and the empty-range check runs only when
            // both bounds are given. For example, 5 with no minimum and maximum 3 gives 3.
            minimumValue !== null && maximumValue !== null -> {
                if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
                if (r < minimumValue) minimumValue else if (r > maximumValue) maximumValue else r
            }
            minimumValue !== null && r < minimumValue -> minimumValue
            maximumValue !== null && r > maximumValue -> maximumValue
            else -> r
        }
    }

    fun downTo(i: Int, to: Int): IntProgression {
        // Counts down by 1 inclusive: downTo(3, 1) gives 3, 2, 1, while downTo(1, 3) is empty.
        return IntProgression.fromClosedRange(i, to, -1)
    }
    fun sameInt(a: Int, b: Int): Boolean = a == b

    @Composable
    fun resolveDimension(resourceId: Int): Color {
        // Reads LocalContext.current, so it works only during composition.
        val context = LocalContext.current
        return j2.ColorResourceHelper.a(context, resourceId)
    }
    fun getLifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope {
        val lifecycle = owner.lifecycle
        // Lazy, lock-free creation: an existing scope is returned, and otherwise a candidate is
        // built and published only if the slot is still empty.
        while (true) {
            val existing = lifecycle.internalScopeRef.get() as LifecycleCoroutineScopeImpl?
            if (existing != null) {
                return existing
            }
            // SupervisorJob keeps one failing child from cancelling the rest of the scope, and
            // Main.immediate runs work without redispatch when already on the main thread.
            val newScope = LifecycleCoroutineScopeImpl(
                lifecycle,
                SupervisorJob() + Dispatchers.Main.immediate
            )
            // Only the thread that wins compareAndSet registers its scope. A loser's candidate is
            // dropped before anything is launched, and the loop then returns the winner's scope.
            if (lifecycle.internalScopeRef.compareAndSet(null, newScope)) {
                newScope.launch(Dispatchers.Main.immediate) {
                    // Observe the lifecycle, or cancel the scope when it is already destroyed
                    if (lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
                        lifecycle.addObserver(newScope)
                    } else {
                        newScope.coroutineContext.cancel()
                    }
                }
                return newScope
            }
        }
    }
    /**
     * The branch depends on the lambda's runtime type. Other lambdas choose between the two pi
     * helpers by whether completion's context is exactly EmptyCoroutineContext, compared by
     * identity.
     */
    fun <R, T> (suspend R.() -> T).createCoroutine(receiver: R, completion: Continuation<T>): Continuation<Unit> {
        return if (this is qi.BaseContinuationImpl) {
            k(receiver, completion)
        } else {
            val context = completion.context
            if (context === EmptyCoroutineContext) pi.b_2(completion, this, receiver)
            else pi.c_2(completion, context, this, receiver)
        }
    }
    // Intercepts once through the context's interceptor and caches the result
    @Suppress("UNCHECKED_CAST")
    fun <T> Continuation<T>.intercepted(): Continuation<T> {
        // Continuations that are not qi.ContinuationImpl are returned as they are; when there is no interceptor
        // the continuation itself is cached.
        val impl = this as? qi.ContinuationImpl ?: return this
        val intercepted = impl.C
            ?: (impl.context[ContinuationInterceptor]?.interceptContinuation(impl) ?: impl).also { impl.C = it }
        return intercepted as Continuation<T>
    }

    fun createNullabilityQualifier(
        nullability: NullabilityQualifier?,
        info: bk.MutabilityQualifier?,
        isForWarningOnly: Boolean,
        isTypeVariable: Boolean
    ): bk.JavaTypeQualifiers = when {
        // The third argument is true only for a type variable whose nullability is NOT_NULL. Every
        // other combination, such as a type variable with NULLABLE, passes false, and all other
        // inputs go through unchanged.
        isTypeVariable && nullability == NullabilityQualifier.NOT_NULL -> {
            bk.JavaTypeQualifiers(
                nullability,
                info,
                true,
                isForWarningOnly,
            )
        }
        else -> bk.JavaTypeQualifiers(
            nullability,
            info,
            false,
            isForWarningOnly,
        )
    }


    fun createSubstitutor(from: mj.ClassDescriptor, to: mj.ClassDescriptor): al.TypeConstructorSubstitution {
        // Both classes are expected to declare the same number of type parameters
        from.u().size
        to.u().size
        val fromParams = from.u()
        val toParams = to.u()
        // Parameters are paired by position, and zip stops at the shorter list, so surplus
        // parameters on either side get no entry. If two keys are equal, toMap keeps the later
        // one.
        val substitutionContext = fromParams.zip(toParams) { factory1, factory2 ->
            factory1.h() to al.c1_2(factory2.q())
        }.toMap()

        return al.ConstructorsMapSubstitution(substitutionContext, false)
    }
    override fun b(c: td.ComponentContainer): Any {
        return mf.a_2(c.a(of.i_2::class.java))
    }
}
