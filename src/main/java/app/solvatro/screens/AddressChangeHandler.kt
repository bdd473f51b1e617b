/*
 * Forwards each address query string unchanged to the transact view model's onAddressChanged.
 */
package app.solvatro.screens

import app.transact.TransactViewModel

class AddressChangeHandler(
    private val transactVM: TransactViewModel,
) : (String) -> Unit {
    override fun invoke(query: String) {
        transactVM.onAddressChanged(query)
    }
}
