// Stand-in for the Kotlin stdlib's internal BaseContinuationImpl.
package qi

import kotlin.coroutines.Continuation

/** The base of compiled suspend lambdas; k creates a fresh coroutine of the lambda. */
abstract class BaseContinuationImpl {
    open fun k(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")
}
