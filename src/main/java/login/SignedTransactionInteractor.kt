/*
 * Obtains an access token for the wallet's Stellar address, reusing the stored JWT while its time
 * claims still pass and otherwise running a challenge round trip. The challenge path fetches a
 * base64 XDR transaction envelope from the account service and decodes it according to its
 * envelope type. It then signs the transaction hash with an Ed25519 key built from the wallet's HD
 * key and re-encodes the signed envelope. That envelope is submitted back, and the Authorization
 * header of a successful reply is stored encrypted under "jwt_token" for later checks.
 * checkJwtTokenExpiryAndFetch is the entry point that chains these calls in order.
 */
package login

import app.account.UserAccount
import app.base.Result
import org.stellar.sdk.xdr.Uint256
import org.stellar.sdk.xdr.DecoratedSignature
import org.stellar.sdk.xdr.Uint32
import org.stellar.sdk.xdr.EnvelopeType
import org.stellar.sdk.xdr.FeeBumpTransaction as XdrFeeBumpTransaction
import org.stellar.sdk.xdr.XdrDataInputStream
import org.stellar.sdk.xdr.FeeBumpTransactionEnvelope
import org.stellar.sdk.xdr.XdrDataOutputStream
import org.stellar.sdk.xdr.Int64
import org.stellar.sdk.xdr.Signature as XdrSignature
import org.stellar.sdk.xdr.SignatureHint
import org.stellar.sdk.xdr.TimeBounds
import org.stellar.sdk.xdr.Memo
import org.stellar.sdk.xdr.TransactionEnvelope
import org.stellar.sdk.xdr.MuxedAccount
import org.stellar.sdk.xdr.Operation
import org.stellar.sdk.xdr.TransactionV0
import org.stellar.sdk.xdr.TransactionV0Envelope
import org.stellar.sdk.xdr.TransactionV1Envelope
import com.auth0.android.jwt.JWT
import app.itemlist.CoreWallet
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.Signature
import java.util.Base64
import java.util.Date
import kotlin.math.floor
import app.api.model.JwtRequestData
import app.api.model.TransactionToken
import app.network.AccountService
import net.i2p.crypto.eddsa.EdDSAEngine
import net.i2p.crypto.eddsa.EdDSAPrivateKey
import net.i2p.crypto.eddsa.EdDSAPublicKey
import net.i2p.crypto.eddsa.spec.EdDSAPrivateKeySpec
import net.i2p.crypto.eddsa.spec.EdDSAPublicKeySpec
import org.stellar.sdk.AbstractTransaction
import org.stellar.sdk.AccountConverter
import org.stellar.sdk.FeeBumpTransaction
import org.stellar.sdk.KeyPair
import org.stellar.sdk.Network
import org.stellar.sdk.Transaction
import org.stellar.sdk.Util
import org.stellar.sdk.xdr.SequenceNumber
import wallet.core.jni.CoinType

/**
 * Holds no token state of its own: the token lives in userAccount, and the wallet supplies both
 * the address and the signing key.
 */
class SignedTransactionInteractor(
    private val wallet: CoreWallet,
    private val accountService: AccountService,
    private val userAccount: UserAccount,
) {

    /**
     * The passphrase fixes the network ID that goes into each transaction's signature base, so a
     * signature made here only verifies on a network with this same passphrase.
     */
    private val network: Network = Network("Public Global Stellar Network ; September 2015")

    /**
     * Returns the stored token when it is non-empty and passes isJwtTokenValid; otherwise it signs
     * a fresh challenge and exchanges it, yielding null if either request fails.
     */
    suspend fun checkJwtTokenExpiryAndFetch(): String? =
        if (!userAccount.getJwtToken().isNullOrEmpty() &&  userAccount.getJwtToken()?.let { isJwtTokenValid(it) } == true)
            userAccount.getJwtToken()
        else
            getSignedTransaction()?.let { getJwtToken(it) }

    /**
     * On success, takes the first Authorization header value and persists it; a missing header
     * stores an empty string and returns null. A failed Result writes nothing and returns null.
     */
    suspend fun getJwtToken(signedTransaction: String) =
        accountService.submitAccessRequest(
            JwtRequestData(wallet.getStellarAddress(), signedTransaction)
        ).run {
            if (this is Result.Success) {
                headers?.get("Authorization")?.first().also {
                    userAccount.putEncryptedString("jwt_token", it ?: "")
                }
            } else null
        }

    /**
     * A token counts as valid unless its expiry falls within the next five minutes or its
     * issued-at lies more than five minutes ahead; a missing exp or iat claim does not fail its
     * check.
     */
    private fun isJwtTokenValid(jwtToken: String): Boolean {
        if (jwtToken.isBlank()) return false
        val jwtParsed = JWT(jwtToken)
        val expirationBufferMs = 300_000L  // 5 minutes in milliseconds
        // Truncates the current time to whole seconds, matching the second resolution of JWT
        // claims; for example, 12,345 ms becomes 12,000 ms.
        val currentTimeMs = (floor((Date().time / 1000L).toDouble()) * 1000.0).toLong()
        val expirationTimeWithBuffer = Date(currentTimeMs + expirationBufferMs)
        val issuedAtTimeWithBuffer = Date(currentTimeMs - expirationBufferMs)
        val expiredAt = jwtParsed.expiresAt
        // Example: an exp at now plus 4 minutes lies before now plus 5 minutes, so the token is
        // expired; an exp at now plus 6 minutes passes.
        val isExpired = expiredAt?.let { expirationTimeWithBuffer.after(it) } ?: false
        val issuedAt = jwtParsed.issuedAt
        val isIssuedAtrIgnorable = issuedAt?.let { expirationTimeWithBuffer.before(it) } ?: false
        return !isExpired && !isIssuedAtrIgnorable
    }

    /**
     * Returns null only when the challenge request fails; an unsupported envelope type or a
     * signing failure throws instead.
     */
    suspend fun getSignedTransaction(): String? {
        val address = wallet.getStellarAddress()
        // The HD key for the Stellar coin type, whose raw bytes become the Ed25519 seed below.
        val accessRequest = wallet.hdWallet?.getKeyForCoin(CoinType.STELLAR)
        val response = accountService.getAccessRequest(address)
        if (response !is Result.Success) return null
        // The challenge payload is the base64 text of a Stellar XDR transaction envelope.
        val txEnvelope = (response.data as TransactionToken).data

        // Ed25519 key pair built from the wallet's Stellar private key
        val seed = accessRequest?.data()
        val ed25519 = net.i2p.crypto.eddsa.spec.EdDSANamedCurveTable.getByName("Ed25519")
        val privateKeySpec = EdDSAPrivateKeySpec(seed, ed25519)
        // The public key spec is built from the public point derived from the seed, so both halves
        // of the key pair match.
        val publicKeySpec = EdDSAPublicKeySpec(privateKeySpec.a, ed25519)
        val senseKeyPair = KeyPair(EdDSAPublicKey(publicKeySpec), EdDSAPrivateKey(privateKeySpec))
        // Muxed-account support is disabled for the envelope-to-transaction conversions below.
        val conversionContext = AccountConverter.disableMuxed()
        val envelopeXdr = txEnvelope
        val xdrDataInputStream = XdrDataInputStream(ByteArrayInputStream(Base64.getDecoder().decode(envelopeXdr)))
        val envelopeType: EnvelopeType
        var transactionV0Envelope: TransactionV0Envelope? = null
        var transactionV1: TransactionV0? = null
        var transactionEnvelopeBody: TransactionV1Envelope? = null
        var xdrTransactionEnvelope: FeeBumpTransactionEnvelope? = null

        // The union starts with its type discriminant; each branch then reads fields in exact XDR
        // order, because the stream has no field markers and one misread would shift every later
        // field.
        envelopeType = EnvelopeType.decode(xdrDataInputStream)
        when (envelopeType) {
            EnvelopeType.ENVELOPE_TYPE_TX_V0 -> {
                transactionV0Envelope = TransactionV0Envelope()
                transactionV1 = TransactionV0()
                transactionV1.sourceAccountEd25519 = Uint256.decode(xdrDataInputStream)
                transactionV1.fee = Uint32.decode(xdrDataInputStream)
                val txBody = SequenceNumber()
                txBody.sequenceNumber = Int64.decode(xdrDataInputStream)
                transactionV1.seqNum = txBody
                // XDR optional field: a nonzero flag means a TimeBounds value follows.
                if(xdrDataInputStream.readInt() != 0) {
                    transactionV1.timeBounds = TimeBounds.decode(xdrDataInputStream)
                }

                transactionV1.memo = Memo.decode(xdrDataInputStream)
                //Operation
                var operationsLength: Int = xdrDataInputStream.readInt()
                val operations = arrayOfNulls<Operation>(operationsLength)
                for (i in 0 until operationsLength) {
                    operations[i] = Operation.decode(xdrDataInputStream)
                }
                transactionV1.operations = operations
                val txV1Ext = org.stellar.sdk.xdr.TransactionV0.TransactionV0Ext()
                // Only the extension discriminant is consumed here; no extension body is read.
                txV1Ext.discriminant = xdrDataInputStream.readInt()
                transactionV1.ext = txV1Ext
                transactionV0Envelope.tx = transactionV1
                //END:: Transaction Body
                //Start :: Signatures
                val signatureLength: Int = xdrDataInputStream.readInt()
                val decoratedSignatures = arrayOfNulls<DecoratedSignature>(signatureLength)
                for (i in 0 until signatureLength) {
                    decoratedSignatures[i] = DecoratedSignature.decode(xdrDataInputStream)
                }
                transactionV0Envelope.signatures = decoratedSignatures
            }
            EnvelopeType.ENVELOPE_TYPE_TX -> {
                // The library decoder reads the whole v1 envelope, signatures included.
                transactionEnvelopeBody = TransactionV1Envelope.decode(xdrDataInputStream)
            }
            EnvelopeType.ENVELOPE_TYPE_TX_FEE_BUMP -> {
                xdrTransactionEnvelope = FeeBumpTransactionEnvelope()
                val feeBump = XdrFeeBumpTransaction()
                feeBump.feeSource = MuxedAccount.decode(xdrDataInputStream)
                feeBump.fee = Int64.decode(xdrDataInputStream)

                val feeBumpInner = org.stellar.sdk.xdr.FeeBumpTransaction.FeeBumpTransactionInnerTx()
                feeBumpInner.discriminant = EnvelopeType.decode(xdrDataInputStream)
                // Only a v1 inner transaction is decoded; any other inner type leaves v1 unset.
                when (feeBumpInner.discriminant) {
                    EnvelopeType.ENVELOPE_TYPE_TX -> {
                        feeBumpInner.v1 = TransactionV1Envelope.decode(xdrDataInputStream)
                    }
                    else -> {}
                }
                feeBump.innerTx = feeBumpInner

                val feeBumpExt = org.stellar.sdk.xdr.FeeBumpTransaction.FeeBumpTransactionExt()
                // As with the v0 extension, only the discriminant is read before the signatures.
                feeBumpExt.discriminant = xdrDataInputStream.readInt()
                feeBump.ext = feeBumpExt

                xdrTransactionEnvelope.tx = feeBump

                //Signatures
                val length: Int = xdrDataInputStream.readInt()
                val decoratedSignatures = arrayOfNulls<DecoratedSignature>(length)
                for (i in 0 until length) {
                    decoratedSignatures[i] = DecoratedSignature.decode(xdrDataInputStream)
                }
                xdrTransactionEnvelope.signatures = decoratedSignatures
            }
            else -> {}
        }

        // Types that the decode step skipped reach the else arm and throw here.
        val transaction : AbstractTransaction = when (envelopeType) {
            EnvelopeType.ENVELOPE_TYPE_TX_V0 -> {
                val v0Envelope = transactionV0Envelope!!
                Transaction.fromV0EnvelopeXdr(conversionContext, v0Envelope, network)
            }
            EnvelopeType.ENVELOPE_TYPE_TX -> {
                Transaction.fromV1EnvelopeXdr(conversionContext, transactionEnvelopeBody, network)
            }
            EnvelopeType.ENVELOPE_TYPE_TX_FEE_BUMP -> {
                val feeBumpEnvelope = xdrTransactionEnvelope!!
                FeeBumpTransaction.fromFeeBumpTransactionEnvelope(conversionContext, feeBumpEnvelope, network)
            }
            else -> throw IllegalArgumentException("transaction type is not supported: $envelopeType")
        }
        // Signatures cover this hash of the signature base, which joins the network ID hash, the
        // envelope type and the transaction.
        val transactionHash = Util.hash(transaction.signatureBase())
        if (!senseKeyPair.canSign()) {
            throw RuntimeException("KeyPair does not contain secret key. Use KeyPair.fromSecretSeed method to create a new KeyPair with a secret key.")
        }
        val signatureBytes = try {
            // Ed25519 signing through EdDSAEngine uses SHA-512 internally; the input is the
            // transaction hash, not the raw signature base.
            val signature: Signature = EdDSAEngine(MessageDigest.getInstance("SHA-512"))
            signature.initSign(EdDSAPrivateKey(privateKeySpec))
            signature.update(transactionHash)
            signature.sign()
        } catch (e: GeneralSecurityException) {
            throw RuntimeException(e)
        }
        val xdrSignature = XdrSignature()
        xdrSignature.signature = signatureBytes
        val decoratedSignature = DecoratedSignature()
        // Signature hint: last four bytes of the XDR-encoded public key
        val signatureHint = try {
            val hintOutputStream = ByteArrayOutputStream()
            val xdrOutputStream: DataOutputStream = XdrDataOutputStream(hintOutputStream)
            val publicKeyBytes = senseKeyPair.publicKey
            xdrOutputStream.writeInt(0)
            xdrOutputStream.write(publicKeyBytes, 0, publicKeyBytes.size)
            val encodedPublicKey = hintOutputStream.toByteArray()
            val hint = SignatureHint()
            // The stream holds a 4-byte key type of 0 followed by the 32 key bytes, 36 bytes in
            // total, so the range 32 until 36 yields the key's final four bytes.
            hint.signatureHint = encodedPublicKey.copyOfRange(encodedPublicKey.size - 4, encodedPublicKey.size)
            hint
        } catch (e: IOException) {
            throw AssertionError(e)
        }
        decoratedSignature.hint = signatureHint
        decoratedSignature.signature = xdrSignature
        // Appends to any signatures the envelope already carried.
        transaction.addSignature(decoratedSignature)
        return try {
            // Re-encodes the full envelope with the new signature, then base64-encodes it for
            // submission.
            val writeTransaction = transaction.toEnvelopeXdr()
            val byteArrayOutputStream = ByteArrayOutputStream()
            TransactionEnvelope.encode(XdrDataOutputStream(byteArrayOutputStream), writeTransaction)
            Base64.getEncoder().encodeToString(byteArrayOutputStream.toByteArray())
        } catch (e: IOException) {
            throw AssertionError(e)
        }
    }
}
