/*
 * An action applied once, built by a factory from a handler and an ImageResult; StateEffect
 * supplies the default factory.
 */
package app.wallet.effects

import request.ImageResult

interface Effect {
    fun apply()

    fun interface EffectFactory {
        fun create(handler: EffectHandler, state: ImageResult): Effect

        companion object {
            val DEFAULT: EffectFactory = StateEffect.Factory()
        }
    }
}
