/*
 * Address-entry state for the ETH flow; its default instructions match the BTC variant except for
 * the network sub-instruction.
 */
package app.ui.address

import com.veldelia.R

/**
 * The address starts empty and next starts disabled, so the button stays off until a copy sets
 * isNextEnabled to true.
 */
data class EthAddressUiState(
    override val address: String = "",
    override val isNextEnabled: Boolean = false,
    override val instructions: List<Instructions> = listOf(
        Instructions(
            R.string.successful_transactions_irreversible,
            listOf(
                SubInstructions(R.string.be_certain_the_address, false),
                SubInstructions(R.string.on_the_eth_network),
                SubInstructions(R.string.has_no_errors_omissions),
                SubInstructions(R.string.controlled_by_the_correct)
            )
        ),
        Instructions(
            R.string.failed_transactions, listOf(
                SubInstructions(R.string.return_of_the_funds),
                SubInstructions(R.string.loss_of_blockchain_gas),
            ),
        ),
    ),
) : AddressUiState()
