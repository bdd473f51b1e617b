// Stand-in for the Kotlin stdlib's internal ContinuationImpl.
package qi

import kotlin.coroutines.Continuation

/** A continuation that caches its intercepted form in C. */
abstract class c_2 : Continuation<Any?> {
    var C: Continuation<Any?>? = null
}
