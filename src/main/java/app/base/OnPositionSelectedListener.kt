/*
 * Callback for a selected position index, taken by fragments from their host context.
 */
package app.base

interface OnPositionSelectedListener {
    fun onPositionSelected(selectedPosition: Int)
}
