/*
 * Passes an ImageResult on to an EffectHandler: a success goes to onSuccess and an error event
 * goes to onError, each with its drawable, and any other result is ignored.
 */
package app.wallet.effects

import request.ErrorEvent
import request.ImageResult
import request.SuccessResult

class StateEffect(
    val handler: EffectHandler,
    val state: ImageResult,
) : Effect {

    override fun apply() {
        val s = state
        when {
            s is SuccessResult -> handler.onSuccess(s.drawable)
            s is ErrorEvent -> handler.onError(s.drawable)
            else -> { }
        }
    }

    class Factory : Effect.EffectFactory {

        override fun create(handler: EffectHandler, state: ImageResult) = StateEffect(handler, state)

        /**
         * Factories hold no state, so every instance compares equal and they share one hash.
         */
        override fun equals(other: Any?) = other is Factory

        override fun hashCode() = javaClass.hashCode()
    }
}
