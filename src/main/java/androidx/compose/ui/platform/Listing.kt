package androidx.compose.ui.platform

import com.google.common.base.Strings

/** Message formatting as Guava's preconditions do it: each %s takes the next argument. */
object Listing {
    fun format(template: String, vararg args: Any?): String = Strings.lenientFormat(template, *args)
}
