/*
 * Round-trips a signed Stellar transaction envelope through TransactionEnvelopeBody.read and
 * write. The test builds a one-operation transaction with the Stellar SDK, signs it once and cuts
 * the envelope type off its XDR. It then checks that read recovers the SDK's transaction and
 * single signature, and that write gives back the same bytes.
 */
package app.wire

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.stellar.sdk.Account
import org.stellar.sdk.KeyPair
import org.stellar.sdk.ManageDataOperation
import org.stellar.sdk.Memo
import org.stellar.sdk.Network
import org.stellar.sdk.TransactionBuilder
import org.stellar.sdk.xdr.XdrDataInputStream
import org.stellar.sdk.xdr.XdrDataOutputStream

class TransactionEnvelopeBodyTest {

    @Test
    fun signedChallengeEnvelopeDecodesAndEncodesBackByteForByte() {
        val server = KeyPair.random()
        val tx = TransactionBuilder(Account(server.accountId, 7L), Network.PUBLIC)
            .addOperation(ManageDataOperation.Builder("app auth", ByteArray(48) { it.toByte() }).build())
            .addMemo(Memo.text("login"))
            .setTimeout(300)
            .setBaseFee(100)
            .build()
        // One signature from the server key, hence the signature count of 1 expected below.
        tx.sign(server)
        val envelope = tx.toEnvelopeXdr()
        // The V1 envelope body follows the 4-byte envelope type.
        val bytes = envelope.toXdrByteArray().copyOfRange(4, envelope.toXdrByteArray().size)

        val body = TransactionEnvelopeBody.read(XdrDataInputStream(ByteArrayInputStream(bytes)))
        assertEquals(envelope.v1.tx, body.transaction)
        assertEquals(1, body.signatures.size)

        val out = ByteArrayOutputStream()
        TransactionEnvelopeBody.write(XdrDataOutputStream(out), body)
        // Byte-for-byte equality shows that write emits fields in the order read consumed them,
        // with nothing added or dropped.
        assertArrayEquals(bytes, out.toByteArray())
    }
}
