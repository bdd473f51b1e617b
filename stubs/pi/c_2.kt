// Stand-in for the Kotlin stdlib's internal continuation of createCoroutineFromSuspendFunction (with a context).
package pi

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** b_2 for a completion whose context is given. */
class c_2<R, T>(
    completion: Continuation<T>,
    override val context: CoroutineContext,
    block: suspend R.() -> T,
    receiver: R
) : b_2<R, T>(completion, block, receiver)
