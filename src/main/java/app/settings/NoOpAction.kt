/*
 * Singleton () -> Unit whose invoke does nothing, usable as a placeholder.
 */
package app.settings

internal object NoOpAction : () -> Unit {

    override operator fun invoke() {}
}
