// Stand-in for the Kotlin stdlib's internal continuation of createCoroutineFromSuspendFunction.
package pi

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume

/** The continuation that starts a suspend block on its first resume and hands the result on. */
open class b_2<R, T>(
    private val completion: Continuation<T>,
    private val block: suspend R.() -> T,
    private val receiver: R
) : Continuation<Unit> {
    override val context: CoroutineContext get() = completion.context

    @Suppress("UNCHECKED_CAST")
    override fun resumeWith(result: Result<Unit>) {
        result.exceptionOrNull()?.let { return completion.resumeWith(Result.failure(it)) }
        val value = block.startCoroutineUninterceptedOrReturn(receiver, completion)
        if (value !== COROUTINE_SUSPENDED) completion.resume(value as T)
    }
}
