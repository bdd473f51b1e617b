/*
 * Holds BIP32 extended keys over secp256k1, plus thin wrappers for bitcoinj's HMAC-SHA512 and
 * curve parameters. The private constructor backs two public ones. One stores only a public key.
 * The other derives the compressed public key from the private scalar, so pubKey matches privKey
 * whenever one is present.
 */
package crypto

import java.math.BigInteger
import org.bitcoinj.core.ECKey
import org.bitcoinj.crypto.HDUtils
import org.bouncycastle.crypto.params.ECDomainParameters

/** A BIP32 extended key: a private key (null for a public-only key), its compressed public key and chain code. */
class ExtendedKey private constructor(
    val privKey: BigInteger?,
    val pubKey: ByteArray,
    val chainCode: ByteArray,
    val parent: ExtendedKey?,
    val childNumber: Int,
    val hardened: Boolean
) {
    constructor(pubKey: ByteArray, chainCode: ByteArray, parent: ExtendedKey?, childNumber: Int, hardened: Boolean) :
        this(null, pubKey, chainCode, parent, childNumber, hardened)

    constructor(privKey: BigInteger, chainCode: ByteArray, parent: ExtendedKey?, childNumber: Int, hardened: Boolean) :
        this(privKey, ECKey.publicPointFromPrivate(privKey).getEncoded(true), chainCode, parent, childNumber, hardened)
}

object HmacSha512 {
    fun compute(key: ByteArray, data: ByteArray): ByteArray = HDUtils.hmacSha512(key, data)
}

object Secp256k1 {
    val params: ECDomainParameters = ECKey.CURVE
}
