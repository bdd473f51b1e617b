/*
 * Address state carrying no instructions, with an empty address and next disabled by default.
 */
package app.ui.address

data class DefaultAddressUiState(
    override val address: String = "",
    override val isNextEnabled: Boolean = false,
    override val instructions: List<Instructions> = emptyList(),
) : AddressUiState()
