package app.wallet.effects

import android.graphics.drawable.Drawable

/** Receives the image an effect applies: the loaded one, or the error image (null if none). */
interface EffectHandler {
    fun onSuccess(result: Drawable)
    fun onError(error: Drawable?)
}
