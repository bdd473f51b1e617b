/*
 * Wraps a no-argument callback as a Kotlin Lambda whose invoke forwards to it.
 */
package app.mnemonic

import kotlin.jvm.internal.Lambda

class ClickCallback(val onClick: () -> Unit) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() = onClick()
}
