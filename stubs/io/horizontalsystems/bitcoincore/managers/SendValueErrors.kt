// Stands in for io.horizontalsystems.bitcoincore.managers.SendValueErrors (bitcoin-kit-android):
// why a send or fee estimate cannot be built from the wallet's unspent outputs.
package io.horizontalsystems.bitcoincore.managers

sealed class SendValueErrors : Exception() {
    object Dust : SendValueErrors()
    object EmptyOutputs : SendValueErrors()
    object InsufficientUnspentOutputs : SendValueErrors()
    object NoSingleOutput : SendValueErrors()
    object HasOutputFailedToSpend : SendValueErrors()
}
