/*
 * Common shape of address-entry screen state: the entered address, the next-button flag and the
 * instruction list.
 */
package app.ui.address

sealed class AddressUiState {
    abstract val address: String
    abstract val isNextEnabled: Boolean
    abstract val instructions: List<Instructions>
}
