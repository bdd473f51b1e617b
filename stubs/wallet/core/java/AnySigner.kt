// Stands in for wallet.core.java.AnySigner (Trust Wallet Core, native signer): signs an Ethereum
// legacy transaction (EIP-155) with web3j and hands the RLP-encoded bytes to the output parser.
package wallet.core.java

import java.math.BigInteger
import org.web3j.crypto.Credentials
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import org.web3j.utils.Numeric
import wallet.core.jni.CoinType
import wallet.core.jni.proto.Ethereum

object AnySigner {
    private fun number(bytes: com.google.protobuf.ByteString) = BigInteger(1, bytes.toByteArray())

    fun <T> sign(input: Ethereum.SigningInput, coin: CoinType, parser: (ByteArray) -> T): T {
        require(coin == CoinType.ETHEREUM) { "No signer for $coin" }
        val token = input.transaction.erc20Transfer
        val value = input.transaction.transfer?.amount?.let(::number) ?: BigInteger.ZERO
        // ERC-20 transfer(address,uint256): selector a9059cbb, then both arguments as 32-byte words
        val data = token?.let {
            "0xa9059cbb" + Numeric.toHexStringNoPrefixZeroPadded(Numeric.toBigInt(it.to), 64) +
                Numeric.toHexStringNoPrefixZeroPadded(number(it.amount), 64)
        } ?: ""
        val raw = RawTransaction.createTransaction(number(input.nonce), number(input.gasPrice), number(input.gasLimit),
            input.toAddress, value, data)
        val key = Credentials.create(ECKeyPair.create(input.privateKey.toByteArray()))
        return parser(TransactionEncoder.signMessage(raw, number(input.chainId).toLong(), key))
    }
}
