/*
 * Callback that receives a single true or false result.
 */
package app.base

interface BooleanResultCallback {
    fun onResult(result: Boolean)
}
