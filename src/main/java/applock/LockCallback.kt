/*
 * Single-method listener that the lock screen's view model holds for unlocking.
 */
package applock

interface LockCallback {
    fun onUnlock()
}
