/*
 * Function object that closes the controller and always returns true.
 */
package app.coin2

import selection.SelectionController

class ControllerCloseAction(val controller: SelectionController) : () -> Boolean {
    override fun invoke(): Boolean {
        controller.close()
        return true
    }
}
