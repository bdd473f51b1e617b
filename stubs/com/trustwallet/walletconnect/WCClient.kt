// Stand-in for TrustWallet's WalletConnect v1 client (wallet-connect-kotlin, JitPack only). It speaks the v1 bridge
// protocol over an OkHttp WebSocket: it subscribes to the session topic and to its own peer id, and sends and
// receives JSON-RPC messages encrypted with the session key (AES-256-CBC, HMAC-SHA256 over data and iv).
package com.trustwallet.walletconnect

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.trustwallet.walletconnect.models.WCPeerMeta
import com.trustwallet.walletconnect.models.session.WCSession
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.decodeHex
import okio.ByteString.Companion.toByteString

open class WCClient(builder: GsonBuilder = GsonBuilder(), private val httpClient: OkHttpClient) : WebSocketListener() {
    private val gson = builder.create()
    private var socket: WebSocket? = null
    private var handshakeId = -1L

    var session: WCSession? = null
        private set
    var peerMeta: WCPeerMeta? = null
        private set
    var peerId: String? = null
        private set
    var remotePeerId: String? = null
        private set
    var isConnected = false
        private set

    var onSessionRequest: (id: Long, peer: WCPeerMeta) -> Unit = { _, _ -> }
    var onDisconnect: (code: Int, reason: String) -> Unit = { _, _ -> }
    var onFailure: (Throwable) -> Unit = { }

    fun connect(
        session: WCSession,
        peerMeta: WCPeerMeta,
        peerId: String = UUID.randomUUID().toString(),
        remotePeerId: String? = null
    ) {
        if (this.session != null && this.session?.topic != session.topic) killSession()
        this.session = session
        this.peerMeta = peerMeta
        this.peerId = peerId
        this.remotePeerId = remotePeerId
        socket = httpClient.newWebSocket(Request.Builder().url(session.bridge).build(), this)
    }

    fun approveSession(accounts: List<String>, chainId: Int): Boolean {
        check(handshakeId > 0) { "handshakeId must be greater than 0 on session approve" }
        val result = JsonObject().apply {
            addProperty("approved", true)
            addProperty("chainId", chainId)
            add("accounts", gson.toJsonTree(accounts))
            addProperty("peerId", peerId)
            add("peerMeta", gson.toJsonTree(peerMeta))
        }
        return encryptAndSend(rpc(handshakeId).apply { add("result", result) })
    }

    fun rejectSession(message: String = "Session rejected"): Boolean {
        check(handshakeId > 0) { "handshakeId must be greater than 0 on session reject" }
        val error = JsonObject().apply {
            addProperty("code", -32000)
            addProperty("message", message)
        }
        return encryptAndSend(rpc(handshakeId).apply { add("error", error) })
    }

    /** Tells the peer the session is over (wc_sessionUpdate, approved = false), then disconnects. */
    fun killSession(): Boolean {
        val update = JsonObject().apply { addProperty("approved", false) }
        encryptAndSend(rpc(System.currentTimeMillis()).apply {
            addProperty("method", "wc_sessionUpdate")
            add("params", JsonArray().apply { add(update) })
        })
        return disconnect()
    }

    fun disconnect(): Boolean = socket?.close(1000, null) ?: false

    override fun onOpen(webSocket: WebSocket, response: Response) {
        isConnected = true
        session?.let { subscribe(webSocket, it.topic) }
        peerId?.let { subscribe(webSocket, it) }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        try {
            val message = JsonParser.parseString(text).asJsonObject
            if (message["type"]?.asString != "pub") return
            val request = JsonParser.parseString(decrypt(message["payload"].asString)).asJsonObject
            // Only session requests and session updates are acted on here; any other method, such
            // as eth_sign or eth_sendTransaction, is silently dropped, whereas the library's
            // client hands those requests to its own callbacks.
            when (request["method"]?.asString) {
                "wc_sessionRequest" -> {
                    val param = request.getAsJsonArray("params")[0].asJsonObject
                    handshakeId = request["id"].asLong
                    remotePeerId = param["peerId"].asString
                    onSessionRequest(handshakeId, gson.fromJson(param["peerMeta"], WCPeerMeta::class.java))
                }
                "wc_sessionUpdate" ->
                    if (!request.getAsJsonArray("params")[0].asJsonObject["approved"].asBoolean) killSession()
            }
        } catch (e: Exception) {
            onFailure(e)
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        webSocket.close(code, null)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        if (webSocket !== socket) return
        resetState()
        onDisconnect(code, reason)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        if (webSocket !== socket) return
        resetState()
        onFailure(t)
    }

    private fun resetState() {
        socket = null
        isConnected = false
        session = null
        peerMeta = null
        peerId = null
        remotePeerId = null
        handshakeId = -1
    }

    private fun subscribe(webSocket: WebSocket, topic: String) {
        webSocket.send(envelope(topic, "sub", ""))
    }

    private fun envelope(topic: String, type: String, payload: String) = gson.toJson(JsonObject().apply {
        addProperty("topic", topic)
        addProperty("type", type)
        addProperty("payload", payload)
        addProperty("silent", true)
    })

    private fun rpc(id: Long) = JsonObject().apply {
        addProperty("id", id)
        addProperty("jsonrpc", "2.0")
    }

    private fun encryptAndSend(message: JsonObject): Boolean {
        val session = session ?: return false
        val socket = socket ?: return false
        val key = session.key.decodeHex()
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val data = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(gson.toJson(message).toByteArray()).toByteString()
        val payload = JsonObject().apply {
            addProperty("data", data.hex())
            addProperty("hmac", hmac(key, data, iv).hex())
            addProperty("iv", iv.toByteString().hex())
        }
        return socket.send(envelope(remotePeerId ?: session.topic, "pub", gson.toJson(payload)))
    }

    private fun decrypt(payload: String): String {
        val encrypted = JsonParser.parseString(payload).asJsonObject
        val key = session!!.key.decodeHex()
        val data = encrypted["data"].asString.decodeHex()
        val iv = encrypted["iv"].asString.decodeHex().toByteArray()
        val mac = encrypted["hmac"].asString.decodeHex().toByteArray()
        check(MessageDigest.isEqual(hmac(key, data, iv).toByteArray(), mac)) { "Invalid envelope" }
        return String(cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(data.toByteArray()))
    }

    private fun cipher(mode: Int, key: ByteString, iv: ByteArray) = Cipher.getInstance("AES/CBC/PKCS5Padding")
        .apply { init(mode, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(iv)) }

    private fun hmac(key: ByteString, data: ByteString, iv: ByteArray) =
        (data.toByteArray() + iv).toByteString().hmacSha256(key)
}
