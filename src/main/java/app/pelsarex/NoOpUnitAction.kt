package app.pelsarex

/**
 * Action that does nothing.
 */
object NoOpUnitAction : () -> Unit {
    /**
     * One shared instance, for places that need a callback but want no effect.
     */
    override fun invoke() = Unit
}
