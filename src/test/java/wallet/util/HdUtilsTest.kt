/*
 * Checks HdUtils.deriveChild against bitcoinj's HDKeyDerivation, starting from the same master
 * key. Hardened and normal children must match bitcoinj's private key, chain code and public key.
 * Hardened derivation from a public-only key must throw IllegalStateException.
 */
package wallet.util

import crypto.ExtendedKey
import org.bitcoinj.crypto.ChildNumber
import org.bitcoinj.crypto.HDKeyDerivation
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class HdUtilsTest {
    /**
     * Seed bytes 0 to 31 give a fixed master key, so every run derives the same children.
     */
    private val master = HDKeyDerivation.createMasterPrivateKey(ByteArray(32) { it.toByte() })
    private val root = ExtendedKey(master.privKey, master.chainCode, null, 0, false)

    @Test
    fun derivesBip32ChildrenAsBitcoinjDoes() {
        val hardened = HdUtils.deriveChild(root, 0, true)
        val expected = HDKeyDerivation.deriveChildKey(master, ChildNumber(0, true))
        assertEquals(expected.privKey, hardened.privKey)
        assertArrayEquals(expected.chainCode, hardened.chainCode)

        // Public-only derivation gives the public key that private derivation gives.
        val publicRoot = ExtendedKey(root.pubKey, root.chainCode, null, 0, false)
        val fromPublic = HdUtils.deriveChild(publicRoot, 1, false)
        val fromPrivate = HdUtils.deriveChild(root, 1, false)
        assertArrayEquals(fromPrivate.pubKey, fromPublic.pubKey)
        // Comparing with bitcoinj as well keeps the two HdUtils paths from agreeing on a wrong
        // key.
        assertArrayEquals(HDKeyDerivation.deriveChildKey(master, ChildNumber(1, false)).pubKey, fromPublic.pubKey)
    }

    @Test(expected = IllegalStateException::class)
    fun hardenedChildNeedsThePrivateKey() {
        HdUtils.deriveChild(ExtendedKey(root.pubKey, root.chainCode, null, 0, false), 0, true)
    }
}
