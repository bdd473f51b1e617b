package login

import app.account.UserAccount
import ao.b_2
import ao.e1_2
import ao.f1_2
import ao.i0_2
import ao.i1_2
import ao.p0_2
import ao.q0_2
import ao.w_2
import ao.y_2
import base.Result
import app.wire.a2_2
import app.wire.b0_2
import app.wire.b2_2
import app.wire.c0_2
import app.wire.d0_2
import app.wire.d2_2
import app.wire.e0_2
import app.wire.e2_2
import app.wire.h0_2
import app.wire.j1_2
import app.wire.k1_2
import app.wire.q1_2
import app.wire.s0_2
import app.wire.t1_2
import app.wire.u0_2
import app.wire.v0_2
import app.wire.v1_2
import app.wire.w1_2
import app.wire.x1_2
import com.auth0.android.jwt.JWT
import app.itemlist.CoreWallet
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.Signature
import java.util.Date
import kotlin.math.floor
import app.api.model.JwtRequestData
import app.api.model.TransactionToken
import app.network.AccountService
import shadow.com.google.common.io.BaseEncoding
import wallet.core.jni.CoinType

class SignedTransactionInteractor(
    private val wallet: CoreWallet,
    private val accountService: AccountService,
    private val userAccount: UserAccount,
) {

    private val network: p0_2 = p0_2("Public Global Stellar Network ; September 2015")

    suspend fun checkJwtTokenExpiryAndFetch(): String? =
        if (!userAccount.getJwtToken().isNullOrEmpty() &&  userAccount.getJwtToken()?.let { isJwtTokenValid(it) } == true)
            userAccount.getJwtToken()
        else
            getSignedTransaction()?.let { getJwtToken(it) }

    suspend fun getJwtToken(signedTransaction: String) =
        accountService.submitAccessRequest(
            JwtRequestData(wallet!!.stellarAddress, signedTransaction)
        ).run {
            if (this is Result.Success) {
                headers?.get("Authorization")?.first().also {
                    userAccount.putEncryptedString("jwt_token", it ?: "")
                }
            } else null
        }

    private fun isJwtTokenValid(jwtToken: String): Boolean {
        if (jwtToken.isBlank()) return false
        val jwtParsed = JWT(jwtToken)
        val expirationBufferMs = 300_000L  // 5 minutes in milliseconds
        val currentTimeMs = (floor((Date().time / 1000L).toDouble()) * 1000.0).toLong()
        val expirationTimeWithBuffer = Date(currentTimeMs + expirationBufferMs)
        val issuedAtTimeWithBuffer = Date(currentTimeMs - expirationBufferMs)
        val expiredAt = jwtParsed.expiresAt
        val isExpired = expiredAt?.let { issuedAtTimeWithBuffer.after(it) } ?: false
        val issuedAt = jwtParsed.issuedAt
        val isIssuedAtrIgnorable = issuedAt?.let { expirationTimeWithBuffer.before(it) } ?: false
        return !isExpired && !isIssuedAtrIgnorable
    }

    suspend fun getSignedTransaction(): String? {
        val address = wallet!!.stellarAddress
        val accessRequest = wallet.hdWallet?.getKeyForCoin(CoinType.STELLAR)
        val response = accountService.getAccessRequest(address)
        if (response is Result.HttpError) return response.code.toString()
        if (response !is Result.Success) return null
        val txEnvelope = (response.data as TransactionToken).data

        // Ed25519 key pair built from the wallet's Stellar private key
        val seed = accessRequest?.data()
        val privateKeySpec = oo.d_2(seed, y_2.c)
        val publicKeySpec = oo.e_2(privateKeySpec.D.n(), y_2.c)
        val senseKeyPair = y_2(lo.d_2(publicKeySpec), lo.c_2(privateKeySpec))
        val conversionContext = b_2(false)
        val envelopeXdr = txEnvelope
        val xdrDataInputStream = d2_2(ByteArrayInputStream(BaseEncoding.base64().decode(envelopeXdr)))
        val envelopeType: c0_2
        var transactionV0Envelope: w1_2? = null
        var transactionV1: v1_2? = null
        var transactionEnvelopeBody: x1_2? = null
        var xdrTransactionEnvelope: e0_2? = null

        envelopeType = c0_2.f(xdrDataInputStream)
        when (envelopeType) {
            c0_2.ENVELOPE_TYPE_TX_V0 -> {
                transactionV0Envelope = w1_2()
                transactionV1 = v1_2()
                transactionV1.a = a2_2.a(xdrDataInputStream)
                transactionV1.b = b2_2.a(xdrDataInputStream)
                val txBody = bo.g1_2()
                txBody.a = h0_2.a(xdrDataInputStream)
                transactionV1.c = txBody
                if(xdrDataInputStream.readInt() != 0) {
                    transactionV1.d = q1_2.a(xdrDataInputStream)
                }

                transactionV1.e = s0_2.a(xdrDataInputStream)
                //Operation
                var operationsLength: Int = xdrDataInputStream.readInt()
                val operations = arrayOfNulls<v0_2>(operationsLength)
                for (i in 0 until operationsLength) {
                    operations[i] = v0_2.a(xdrDataInputStream)
                }
                transactionV1.f = operations
                val txV1Ext = v1_2.a_2()
                txV1Ext.a = xdrDataInputStream.readInt()
                transactionV1.g = txV1Ext
                transactionV0Envelope.a = transactionV1
                //END:: Transaction Body
                //Start :: Signatures
                val signatureLength: Int = xdrDataInputStream.readInt()
                val decoratedSignatures = arrayOfNulls<b0_2>(signatureLength)
                for (i in 0 until signatureLength) {
                    decoratedSignatures[i] = b0_2.a(xdrDataInputStream)
                }
                transactionV0Envelope.b = decoratedSignatures
            }
            c0_2.ENVELOPE_TYPE_TX -> {
                transactionEnvelopeBody = x1_2.a(xdrDataInputStream)
            }
            c0_2.ENVELOPE_TYPE_TX_FEE_BUMP -> {
                xdrTransactionEnvelope = e0_2()
                val feeBump = d0_2()
                feeBump.a = u0_2.a(xdrDataInputStream)
                feeBump.b = h0_2.a(xdrDataInputStream)

                val feeBumpInner = d0_2.b_2()
                feeBumpInner.a = c0_2.f(xdrDataInputStream)
                when (feeBumpInner.a) {
                    c0_2.ENVELOPE_TYPE_TX -> {
                        feeBumpInner.b = x1_2.a(xdrDataInputStream)
                    }
                    else -> {}
                }
                feeBump.c = feeBumpInner

                val feeBumpExt = d0_2.a_2()
                feeBumpExt.a = xdrDataInputStream.readInt()
                feeBump.d = feeBumpExt

                xdrTransactionEnvelope.a = feeBump

                //Signatures
                val length: Int = xdrDataInputStream.readInt()
                val decoratedSignatures = arrayOfNulls<b0_2>(length)
                for (i in 0 until length) {
                    decoratedSignatures[i] = b0_2.a(xdrDataInputStream)
                }
                xdrTransactionEnvelope.b = decoratedSignatures
            }
            else -> {}
        }

        val transaction : ao.a_2 = when (envelopeType) {
            c0_2.ENVELOPE_TYPE_TX_V0 -> {
                val v0Envelope = transactionV0Envelope!!
                val fee: Int = v0Envelope.a.b.a
                val sequenceNumber: Long = v0Envelope.a.c.a.a
                val memo = i0_2.a(v0Envelope.a.e)
                val timeBounds = f1_2.a(v0Envelope.a.d)
                val operations = arrayOfNulls<q0_2>(v0Envelope.a.f.size)
                for (i in operations.indices) {
                    operations[i] = q0_2.a(conversionContext, v0Envelope.a.f[i])
                }
                val builder = ao.g1_2(
                    conversionContext,
                    String(e1_2.c(e1_2.a_2.ACCOUNT_ID, v0Envelope.a.a.a)),
                    fee,
                    sequenceNumber,
                    operations,
                    memo,
                    timeBounds,
                    network
                )
                builder.j = c0_2.ENVELOPE_TYPE_TX_V0
                builder.c.addAll(listOf(*v0Envelope.b))
                builder
            }
            c0_2.ENVELOPE_TYPE_TX -> {
                ao.g1_2.c(conversionContext,transactionEnvelopeBody,network)
            }
            c0_2.ENVELOPE_TYPE_TX_FEE_BUMP -> {
                val feeBumpEnvelope = xdrTransactionEnvelope!!
                val innerTransaction = ao.g1_2.c(
                    conversionContext, feeBumpEnvelope.a.c.b, network
                )
                w_2(
                    conversionContext,
                    conversionContext.a(feeBumpEnvelope.a.a),
                    feeBumpEnvelope.a.b.a,
                    innerTransaction
                ).apply {
                    c.addAll(feeBumpEnvelope.b.toList())
                }
            }
            else -> throw IllegalArgumentException("transaction type is not supported: $envelopeType")
        }
        val transactionHash = i1_2.b(transaction.a())
        val signatures = transaction.c
        if (senseKeyPair.b == null) {
            throw RuntimeException("KeyPair does not contain secret key. Use KeyPair.fromSecretSeed method to create a new KeyPair with a secret key.")
        }
        val signatureBytes = try {
            val signature: Signature = lo.a_2(MessageDigest.getInstance("SHA-512"))
            signature.initSign(senseKeyPair.b)
            signature.update(transactionHash)
            signature.sign()
        } catch (e: GeneralSecurityException) {
            throw RuntimeException(e)
        }
        val xdrSignature = j1_2()
        xdrSignature.a = signatureBytes
        val decoratedSignature = b0_2()
        // Signature hint: last four bytes of the XDR-encoded public key
        val signatureHint = try {
            val hintOutputStream = ByteArrayOutputStream()
            val xdrOutputStream: DataOutputStream = e2_2(hintOutputStream)
            val publicKeyBytes = senseKeyPair.a.C
            xdrOutputStream.writeInt(0)
            xdrOutputStream.write(publicKeyBytes, 0, publicKeyBytes.size)
            val encodedPublicKey = hintOutputStream.toByteArray()
            val hint = k1_2()
            hint.a = encodedPublicKey.copyOfRange(encodedPublicKey.size - 4, encodedPublicKey.size)
            hint
        } catch (e: IOException) {
            throw AssertionError(e)
        }
        decoratedSignature.a = signatureHint
        decoratedSignature.b = xdrSignature
        signatures.add(decoratedSignature)
        return try {
            val writeTransaction = transaction.b()
            val byteArrayOutputStream = ByteArrayOutputStream()
            t1_2.a(e2_2(byteArrayOutputStream), writeTransaction)
            BaseEncoding.base64().encode(byteArrayOutputStream.toByteArray())
        } catch (e: IOException) {
            throw AssertionError(e)
        }
    }
}
