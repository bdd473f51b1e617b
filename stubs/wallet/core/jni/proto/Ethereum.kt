// Stands in for wallet.core.jni.proto.Ethereum (Trust Wallet Core's generated protobuf messages): the
// legacy Ethereum signing input (plain or ERC-20 transfer) and the signing output the app reads.
package wallet.core.jni.proto

import com.google.protobuf.ByteString

/**
 * Builders hold plain fields, unset ones stay empty byte strings or an empty address, and build()
 * checks nothing. Setting a transfer clears an ERC-20 transfer and the reverse, so at most one is
 * set. Unlike generated protobuf messages, nothing here serializes, and parser() is a lambda
 * wrapping raw bytes, not a protobuf Parser.
 */
class Ethereum private constructor() {

    class SigningInput(val chainId: ByteString, val gasPrice: ByteString, val gasLimit: ByteString, val nonce: ByteString,
                       val toAddress: String, val transaction: Transaction, val privateKey: ByteString) {
        class Builder {
            private var chainId = ByteString.EMPTY
            private var gasPrice = ByteString.EMPTY
            private var gasLimit = ByteString.EMPTY
            private var nonce = ByteString.EMPTY
            private var toAddress = ""
            private var transaction = Transaction(null, null)
            private var privateKey = ByteString.EMPTY
            fun setChainId(value: ByteString) = apply { chainId = value }
            fun setGasPrice(value: ByteString) = apply { gasPrice = value }
            fun setGasLimit(value: ByteString) = apply { gasLimit = value }
            fun setNonce(value: ByteString) = apply { nonce = value }
            fun setToAddress(value: String) = apply { toAddress = value }
            fun setTransaction(value: Transaction) = apply { transaction = value }
            fun setPrivateKey(value: ByteString) = apply { privateKey = value }
            fun build() = SigningInput(chainId, gasPrice, gasLimit, nonce, toAddress, transaction, privateKey)
        }

        companion object {
            fun newBuilder() = Builder()
        }
    }

    /** One of: a plain transfer of ether, or an ERC-20 transfer through the token contract. */
    class Transaction(val transfer: Transfer?, val erc20Transfer: ERC20Transfer?) {
        class Transfer(val amount: ByteString) {
            class Builder {
                var amount: ByteString = ByteString.EMPTY
                fun build() = Transfer(amount)
            }

            companion object {
                fun newBuilder() = Builder()
            }
        }

        class ERC20Transfer(val to: String, val amount: ByteString) {
            class Builder {
                private var to = ""
                var amount: ByteString = ByteString.EMPTY
                fun setTo(value: String) = apply { to = value }
                fun build() = ERC20Transfer(to, amount)
            }

            companion object {
                fun newBuilder() = Builder()
            }
        }

        class Builder {
            private var transfer: Transfer? = null
            private var erc20Transfer: ERC20Transfer? = null
            fun setTransfer(value: Transfer) = apply { transfer = value; erc20Transfer = null }
            fun setErc20Transfer(value: ERC20Transfer) = apply { erc20Transfer = value; transfer = null }
            fun build() = Transaction(transfer, erc20Transfer)
        }

        companion object {
            fun newBuilder() = Builder()
        }
    }

    /** encoded: the signed transaction, RLP-encoded, ready for eth_sendRawTransaction. */
    class SigningOutput(val encoded: ByteString) {
        companion object {
            fun parser(): (ByteArray) -> SigningOutput = { SigningOutput(ByteString.copyFrom(it)) }
        }
    }
}
