package ui.style

import android.content.Context
import android.content.res.TypedArray

/** The attribute values a style resolved to. */
interface ResolvedStyle

/** Values read for a context from a typed array. */
class TypedArrayStyle(val context: Context, val typedArray: TypedArray) : ResolvedStyle

/** Several resolved styles over the same attributes, first one first. */
class CompositeStyle(val styles: List<ResolvedStyle>, val attrs: IntArray) : ResolvedStyle

/** A style that holds no values. */
class EmptyResolvedStyle private constructor() : ResolvedStyle {
    companion object {
        val EMPTY = EmptyResolvedStyle()
    }
}
