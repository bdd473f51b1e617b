/*
 * Pairs a resolved State with the value it held at construction.
 */
package app.text.style

import androidx.compose.runtime.State

class ResolvedValue(
    resolveResult: State<Any?>
) {
    val result: State<Any> = resolveResult as State<Any>
    val value: Any? = resolveResult.value
}
