package qi

import kotlin.coroutines.Continuation

/** Shrunk name of the base of compiled suspend lambdas; k creates a fresh coroutine of the lambda. */
abstract class a_2 {
    open fun k(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")
}
