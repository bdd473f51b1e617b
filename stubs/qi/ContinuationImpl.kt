// Stand-in for the Kotlin stdlib's internal ContinuationImpl.
package qi

import kotlin.coroutines.Continuation

/** A continuation that caches its intercepted form in C. */
abstract class ContinuationImpl : Continuation<Any?> {
    var C: Continuation<Any?>? = null
}
