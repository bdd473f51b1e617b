/*
 * An Effect whose apply always throws NullPointerException.
 */
package app.wallet.effects

class ThrowingEffect : Effect {

    override fun apply() {
        throw NullPointerException()
    }
}
