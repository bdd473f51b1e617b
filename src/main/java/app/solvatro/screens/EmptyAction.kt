/*
 * Action that does nothing, exposed through one shared instance.
 */
package app.solvatro.screens

// No-op action singleton
class EmptyAction : Function0<Unit> {

    override fun invoke() {}

    companion object {
        val instance = EmptyAction()
    }
}
