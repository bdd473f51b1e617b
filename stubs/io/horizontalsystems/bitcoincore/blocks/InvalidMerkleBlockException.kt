// Stands in for io.horizontalsystems.bitcoincore.blocks.InvalidMerkleBlockException (bitcoin-kit-android).
package io.horizontalsystems.bitcoincore.blocks

class InvalidMerkleBlockException(message: String) : Exception(message)
