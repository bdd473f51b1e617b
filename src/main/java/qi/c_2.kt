package qi

import kotlin.coroutines.Continuation

/** Shrunk name of a continuation that caches its intercepted form in C. */
abstract class c_2 : Continuation<Any?> {
    var C: Continuation<Any?>? = null
}
