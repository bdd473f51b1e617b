// Stand-in for the app's account server (AccountService) and its device back end (DeviceService): Stellar login
// challenges it issues and whose signatures it checks (SEP-10, through the Stellar SDK), tokens it signs, accounts with
// e-mail verification, wallets bound by e-mail and password and the wallet's token, the personal and address details
// that verify an account, registered devices, the countries, states and occupations
// of account-data.json, and the Bitcoin checkpoint block (bitcoinj's main-net checkpoints). State is held in memory;
// requests are answered one at a time on the server's thread.
package standin

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.bitcoinj.core.CheckpointManager
import org.bitcoinj.params.MainNetParams
import org.stellar.sdk.KeyPair
import org.stellar.sdk.Network
import org.stellar.sdk.Sep10Challenge
import org.stellar.sdk.TimeBounds

class AccountServer : LocalServer() {
    private class Account(val email: String, val password: String) {
        var status = "UNVERIFIED"
        var emailCode: String? = null
        val wallets = mutableSetOf<String>()
    }

    private val serverKey = KeyPair.random()
    private val secret = ByteArray(32).also { SecureRandom().nextBytes(it) }
    private val dictionaries = JsonParser.parseString(resource("account-data.json")).asJsonObject
    private val checkpoints = MainNetParams.get().let { CheckpointManager(it, CheckpointManager.openStream(it)) }
    private val accounts = mutableMapOf<String, Account>()
    /** Hash of each challenge issued and not yet used, to the wallet it was issued for. */
    private val challenges = mutableMapOf<String, String>()
    private val devices = mutableListOf<JsonObject>()
    /** The e-mails sent, oldest first: the address and the verification link. */
    val sentEmails = mutableListOf<Pair<String, String>>()

    override fun errorBody(code: Int, message: String) = mapOf("error" to code, "message" to message)

    override fun answer(call: Call): Reply {
        val route = "${call.method} ${call.path}"
        return when {
            route.startsWith("GET access/request/") -> challenge(call.path.substringAfterLast('/'))
            route == "POST access/request" -> call.json().let { body ->
                if (signer(body.text("data")) != body.text("id")) throw HttpError(401, "The challenge was signed for another wallet")
                Reply(emptyMap<String, Any>(), headers = mapOf("Authorization" to token(body.text("id"), "account")))
            }
            route == "GET accounts/status" ->
                Reply(mapOf("status" to (accountOf(subject(call.header("Authorization"), "account"))?.status ?: "NOT_BOUND")))
            route == "POST accounts/login" -> signer(call.header("X-Authorization-Transaction")).let { wallet ->
                accountOf(wallet) ?: throw HttpError(404, "No account for this wallet")
                Reply(mapOf("accessToken" to token(wallet, "session")))
            }
            route == "POST accounts/create" -> create(signer(call.header("X-Authorization-Transaction")), call.json())
            route == "POST accounts/associate" -> associate(call)
            route == "GET dictionaries" -> dictionaries(call)
            route == "POST users/email" -> {
                val account = accountOf(caller(call.header("Authorization"))) ?: throw HttpError(404, "No account for this wallet")
                if (account.status != "UNVERIFIED") throw HttpError(409, "The e-mail address is verified already")
                sendVerification(account)
                Reply(emptyMap<String, Any>())
            }
            route == "GET users/email/verify" -> {
                val account = accounts.values.firstOrNull { it.emailCode != null && it.emailCode == call.param("code") }
                    ?: throw HttpError(404, "Unknown or used verification code")
                // A verified e-mail moves the account on to onboarding: its details are asked next.
                account.status = "ONBOARDING"
                account.emailCode = null
                Reply(mapOf("email" to account.email, "status" to account.status))
            }
            route == "POST users/details" -> {
                val account = accountOf(subject(call.header("Authorization"), "account")) ?: throw HttpError(404, "No account for this wallet")
                if (account.status != "ONBOARDING") throw HttpError(409, "The account is ${account.status}, not onboarding")
                call.json().apply { DETAILS.forEach { if (text(it).isBlank()) throw HttpError(400, "\"$it\" is required") } }
                account.status = "VERIFIED"
                Reply(mapOf("status" to account.status))
            }
            route == "GET authentication/requestJWT" -> apiToken(call, "device")
            route == "GET blockchainapi/authentication/requestJWT" -> apiToken(call, "blockchain")
            route.startsWith("GET device/authorization/") -> {
                subject(call.header("Authorization"), "device")
                val wallet = call.path.substringAfterLast('/')
                Reply(mapOf("data" to mapOf("devices" to devices.filter { it["authorizationId"]?.asString == wallet })))
            }
            route == "POST device" -> {
                subject(call.header("Authorization"), "device")
                val device = call.json().apply { text("deviceId"); text("authorizationId") }
                if (devices.any { it["deviceId"] == device["deviceId"] && it["authorizationId"] == device["authorizationId"] }) {
                    throw HttpError(409, "The device is registered already")
                }
                devices += device
                Reply(emptyMap<String, Any>())
            }
            route == "GET blockchainapi/bitcoin/mainnet/latestblock" -> checkpoint(call)
            else -> throw HttpError(404, "No endpoint $route")
        }
    }

    private fun Call.json(): JsonObject =
        runCatching { JsonParser.parseString(body).asJsonObject }.getOrElse { throw HttpError(400, "The body must be a JSON object") }

    private fun JsonObject.text(name: String): String =
        get(name)?.takeIf { it.isJsonPrimitive }?.asString ?: throw HttpError(400, "\"$name\" is required")

    private fun accountOf(wallet: String) = accounts.values.firstOrNull { wallet in it.wallets }

    /** A SEP-10 challenge for the wallet: a transaction from this server's key, signed by it, good for 15 minutes. */
    private fun challenge(wallet: String): Reply {
        runCatching { KeyPair.fromAccountId(wallet) }.getOrElse { throw HttpError(400, "Not a Stellar account id: \"$wallet\"") }
        val now = System.currentTimeMillis() / 1000
        val tx = Sep10Challenge.newChallenge(serverKey, Network.PUBLIC, wallet, HOME_DOMAIN, WEB_AUTH_DOMAIN, TimeBounds(now, now + 900))
        challenges[tx.hashHex()] = wallet
        return Reply(mapOf("data" to tx.toEnvelopeXdrBase64()))
    }

    /** The wallet that signed a challenge this server issued and that is still in date; each challenge is good once. */
    private fun signer(envelope: String?): String {
        val wallet = try {
            val challenge = Sep10Challenge.readChallengeTransaction(envelope!!, serverKey.accountId, Network.PUBLIC, HOME_DOMAIN, WEB_AUTH_DOMAIN)
            Sep10Challenge.verifyChallengeTransactionSigners(envelope, serverKey.accountId, Network.PUBLIC, HOME_DOMAIN,
                WEB_AUTH_DOMAIN, setOf(challenge.clientAccountId))
            challenge.clientAccountId.takeIf { challenges.remove(challenge.transaction.hashHex(), it) }
        } catch (e: Exception) {
            throw HttpError(401, "Not a signed challenge: $e")
        }
        return wallet ?: throw HttpError(401, "The challenge was not issued here or is used")
    }

    /** The wallet of a bearer token or of a signed challenge. */
    private fun caller(authorization: String?): String {
        val credential = authorization.orEmpty().removePrefix("Bearer ").trim()
        return if (credential.count { it == '.' } == 2) subject(credential, "account") else signer(credential)
    }

    private fun token(subject: String, scope: String): String {
        val now = System.currentTimeMillis() / 1000
        val claims = gson.toJson(mapOf("sub" to subject, "scope" to scope, "iat" to now, "exp" to now + 3600))
        val signed = "${b64("""{"alg":"HS256","typ":"JWT"}""".toByteArray())}.${b64(claims.toByteArray())}"
        return "$signed.${b64(hmac(signed))}"
    }

    /** The subject of an in-date token this server signed for the scope (sent bare or after "Bearer "). */
    private fun subject(authorization: String?, scope: String): String {
        val parts = authorization.orEmpty().removePrefix("Bearer ").trim().split(".")
        val claims = runCatching {
            check(parts.size == 3 && MessageDigest.isEqual(hmac("${parts[0]}.${parts[1]}"), Base64.getUrlDecoder().decode(parts[2])))
            JsonParser.parseString(Base64.getUrlDecoder().decode(parts[1]).decodeToString()).asJsonObject
        }.getOrNull()
        if (claims == null || claims["scope"].asString != scope || claims["exp"].asLong <= System.currentTimeMillis() / 1000) {
            throw HttpError(401, "A valid $scope token is required")
        }
        return claims["sub"].asString
    }

    private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    private fun hmac(text: String): ByteArray =
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }.doFinal(text.toByteArray())

    private fun apiToken(call: Call, scope: String): Reply {
        val key = call.header("Authorization").orEmpty()
        if (key.isBlank()) throw HttpError(401, "An API key is required")
        return Reply(mapOf("data" to mapOf("token" to token("api-client", scope))))
    }

    private fun create(wallet: String, body: JsonObject): Reply {
        val email = body.text("email").trim().lowercase()
        if (accounts.containsKey(email)) throw HttpError(409, "An account with this e-mail address exists")
        if (accountOf(wallet) != null) throw HttpError(409, "This wallet has an account")
        val account = Account(email, body.text("password")).apply { wallets += wallet }
        accounts[email] = account
        sendVerification(account)
        return Reply(mapOf("accountId" to wallet, "status" to account.status))
    }

    private fun sendVerification(account: Account) {
        account.emailCode = b64(ByteArray(16).also { SecureRandom().nextBytes(it) })
        sentEmails += account.email to "${baseUrl}users/email/verify?code=${account.emailCode}"
    }

    /** Binds a wallet and device to the account whose e-mail and password come as Basic credentials. */
    private fun associate(call: Call): Reply {
        val credentials = runCatching {
            Base64.getDecoder().decode(call.header("Authorization").orEmpty().removePrefix("Basic ").trim()).decodeToString()
        }.getOrDefault("")
        val account = accounts[credentials.substringBefore(':').trim().lowercase()]
        if (account == null || !MessageDigest.isEqual(account.password.toByteArray(), credentials.substringAfter(':', "").toByteArray())) {
            throw HttpError(401, "Wrong e-mail address or password")
        }
        val body = call.json()
        val wallet = body.text("accountId")
        runCatching { KeyPair.fromAccountId(wallet) }.getOrElse { throw HttpError(400, "Not a Stellar account id: \"$wallet\"") }
        // The wallet's own token (from its signed challenge) shows that the caller holds the wallet it binds.
        if (subject(call.header("token"), "account") != wallet) throw HttpError(403, "The token is for another wallet")
        if (accountOf(wallet).let { it != null && it != account }) throw HttpError(409, "This wallet belongs to another account")
        account.wallets += wallet
        return Reply(mapOf("accountId" to wallet, "deviceId" to body.text("deviceId"), "status" to account.status))
    }

    /** The dictionaries asked for, matched without regard to case, punctuation or a plural "s". */
    private fun dictionaries(call: Call): Reply {
        fun norm(name: String) = name.lowercase().filter { it.isLetter() }.removeSuffix("s")
        val asked = call.query["dictionaries"].orEmpty().flatMap { it.split(",") }.filter { it.isNotBlank() }
        if (asked.isEmpty()) throw HttpError(400, "\"dictionaries\" is required")
        return Reply(JsonObject().apply {
            for (name in asked) {
                val key = dictionaries.keySet().firstOrNull { norm(it) == norm(name) } ?: throw HttpError(400, "Unknown dictionary \"$name\"")
                add(key, dictionaries[key])
            }
        })
    }

    /** The newest checkpoint at least `offset` blocks (ten minutes each) below the chain's tip as of now. */
    private fun checkpoint(call: Call): Reply {
        subject(call.header("Authorization"), "blockchain")
        val offset = (call.param("offset") ?: "0").toIntOrNull()?.takeIf { it >= 0 } ?: throw HttpError(400, "\"offset\" must be 0 or more")
        val stored = checkpoints.getCheckpointBefore(System.currentTimeMillis() / 1000 - offset * 600L)
        val block = stored.header
        return Reply(mapOf(
            "bits" to block.difficultyTarget, "headerHash" to block.hashAsString, "height" to stored.height,
            "merkleRoot" to block.merkleRoot.toString(), "nonce" to block.nonce, "previousBlockHash" to block.prevBlockHash.toString(),
            "timestamp" to block.timeSeconds, "version" to block.version.toInt(),
        ))
    }

    private companion object {
        const val HOME_DOMAIN = "exchange.example"
        const val WEB_AUTH_DOMAIN = "apiv2.exchange.example"
        /** The details that verify an account; the middle name may be left out. */
        val DETAILS = listOf("firstName", "lastName", "dob", "gender", "occupation", "address", "city", "postalCode", "country", "phoneNumber")
    }
}
