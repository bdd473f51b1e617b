/*
 * Singleton () -> Unit with an empty invoke, passed where a callback is ignored.
 */
package app.settings

internal object NoOpCallback : () -> Unit {

    override operator fun invoke() {}
}
