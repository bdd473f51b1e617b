/*
 * Runs WalletConnectViewModel end to end against a local WalletConnect bridge, with the inner Dapp
 * class acting as the other peer over an OkHttp web socket. Each test instance gets a random topic
 * and a random 32-byte key. The dapp encrypts its session request with AES-CBC under that key,
 * adds an HMAC-SHA256, and publishes it on the topic; the wallet then joins through a wc: link
 * carrying the same topic, bridge URL and key. Tests approve, reject or kill the session and read
 * the dapp's decrypted answers, or feed in a link that is not WalletConnect.
 */
package app.walletconnect

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.account.EncryptedAccountStore
import app.account.SecureUserAccount
import app.account.UserAccount
import app.createwallet.WalletAuthenticationInteractor
import app.fees.GasEstimator
import app.itemlist.BitcoinWallet
import app.itemlist.CoreWallet
import app.itemlist.EthWallet
import app.market.awaitMain
import app.market.service
import app.market.tracker
import app.wallet.state.ConnectionState
import bridge.WalletConnectBridge
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.trustwallet.walletconnect.WCClient
import com.trustwallet.walletconnect.models.WCPeerMeta
import dispatchers.DefaultDispatcherProvider
import fees.model.feeService
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString.Companion.decodeHex
import okio.ByteString.Companion.toByteString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import wallet.pending.PendingTransactionStore

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletConnectViewModelTest {
    /**
     * Seeds core.hdWallet; the approval test expects the Ethereum account reported to the dapp to
     * come from this phrase.
     */
    private val phrase = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
    private val bridge = WalletConnectBridge.start()
    private val topic = UUID.randomUUID().toString()
    /**
     * Hex form of 32 random bytes, used as the AES and HMAC key inside Dapp and as the key
     * parameter of the pairing link, so both peers share it.
     */
    private val key = ByteArray(32).also { SecureRandom().nextBytes(it) }.toByteString().hex()
    private val dapp = Dapp()
    private val viewModel: WalletConnectViewModel

    init {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val store = EncryptedAccountStore(context)
        // Fee and authentication services point at port 9 on the loopback address.
        val nowhere = "http://127.0.0.1:9/"
        val pending = PendingTransactionStore(UserAccount(store), SecureUserAccount(store, store.preferences))
        val gas = GasEstimator(feeService(nowhere))
        val auth = WalletAuthenticationInteractor(service(nowhere), store)
        val core = CoreWallet(
            EthWallet(feeService(nowhere), gas, pending, testnet = true),
            BitcoinWallet(context, gas, tracker(context), pending, DefaultDispatcherProvider(), auth, UserAccount(store)),
            auth
        )
        // Sets the HD wallet directly from the phrase with an empty passphrase, so no
        // wallet-creation flow runs.
        core.hdWallet = wallet.core.jni.HDWallet(phrase, "")
        // The tests reach this WCClient's session, killSession and rejectSession through
        // viewModel.interactor.wrapper.client.
        val wrapper = WalletConnectClientWrapper(WCClient(GsonBuilder(), OkHttpClient()), WCPeerMeta("Wallet", "wallet.example"))
        viewModel = WalletConnectViewModel(tracker(context), WalletConnectInteractor(wrapper), core)
    }

    @After
    fun stop() = bridge.close()

    /** The dapp side of the pairing: it asks for a session on the topic and reads the wallet's answers. */
    private inner class Dapp : WebSocketListener() {
        // onMessage fills this queue on OkHttp's thread and answer drains it on the test thread,
        // which is why it is a blocking queue.
        val answers = LinkedBlockingQueue<JsonObject>()
        // OkHttp connects asynchronously and queues messages sent before the socket opens.
        val socket: WebSocket = OkHttpClient().newWebSocket(Request.Builder().url(bridge.url).build(), this)

        override fun onOpen(webSocket: WebSocket, response: Response) {
            // Subscribes to its own peer id, dapp-peer, which the session request gives as the
            // address for the wallet's replies.
            webSocket.send("""{"topic":"dapp-peer","type":"sub","payload":"","silent":true}""")
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            // The bridge wraps the encrypted payload as a JSON string inside its payload field, so
            // it is parsed twice.
            val payload = JsonParser.parseString(JsonParser.parseString(text).asJsonObject["payload"].asString).asJsonObject
            val iv = payload["iv"].asString.decodeHex().toByteArray()
            // Decrypts data with the iv carried in the same payload and queues the resulting
            // JSON-RPC message.
            answers.add(JsonParser.parseString(String(cipher(Cipher.DECRYPT_MODE, iv).doFinal(payload["data"].asString.decodeHex().toByteArray()))).asJsonObject)
        }

        fun requestSession() {
            // Request id 7 from peer dapp-peer on chain 1; the wallet's RequestAuthorization state
            // is expected to carry the name Dapp from peerMeta.
            val request = """{"id":7,"jsonrpc":"2.0","method":"wc_sessionRequest","params":[{"peerId":"dapp-peer","peerMeta":{"name":"Dapp","url":"https://dapp.example"},"chainId":1}]}"""
            // A fresh 16-byte IV for each message, the AES block size that CBC needs.
            val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
            val data = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(request.toByteArray()).toByteString()
            // The HMAC covers the ciphertext followed by the IV, keyed with the decoded shared
            // key.
            val hmac = (data.toByteArray() + iv).toByteString().hmacSha256(key.decodeHex()).hex()
            val payload = JsonObject().apply { addProperty("data", data.hex()); addProperty("hmac", hmac); addProperty("iv", iv.toByteString().hex()) }
            // This goes out before the wallet learns the topic from the link in pairFromLink.
            socket.send(JsonObject().apply { addProperty("topic", topic); addProperty("type", "pub"); addProperty("payload", payload.toString()) }.toString())
        }

        // The 64 hex digits of key decode to 32 bytes, so this is AES-256.
        private fun cipher(mode: Int, iv: ByteArray) = Cipher.getInstance("AES/CBC/PKCS5Padding")
            .apply { init(mode, SecretKeySpec(key.decodeHex().toByteArray(), "AES"), IvParameterSpec(iv)) }

        // Waits up to ten seconds; on a timeout the !! turns the null into a NullPointerException
        // that fails the test.
        fun answer(): JsonObject = answers.poll(10, TimeUnit.SECONDS)!!
    }

    private fun pairFromLink() {
        dapp.requestSession()
        // Runs ConnectCoroutine directly inside runBlocking, with the link built from the topic,
        // version 1, and the bridge URL and key as query parameters.
        runBlocking { ConnectCoroutine(viewModel, Uri.parse("wc:$topic@1?bridge=${bridge.url}&key=$key"), null).invoke(this) }
        // Pairing counts as done once the state is RequestAuthorization, which holds the dapp's
        // peer metadata.
        awaitMain { viewModel.stateLiveData.value is ConnectionState.RequestAuthorization }
        assertEquals("Dapp", (viewModel.stateLiveData.value as ConnectionState.RequestAuthorization).peerMeta.name)
    }

    @Test
    fun pairsApprovesWithTheEthereumAccountAndDisconnects() {
        pairFromLink()
        viewModel.approveSession()
        // Approving answers request 7 with a result whose accounts list begins with the wallet's
        // Ethereum address.
        val result = dapp.answer()["result"].asJsonObject
        assertEquals("0x9858EfFD232B4033E47d90003D41EC34EcaEda94", result["accounts"].asJsonArray[0].asString)
        assertEquals(topic, viewModel.interactor.wrapper.client.session?.topic)

        // Killing the session sends the dapp an update whose first param has approved false. The
        // state then becomes Disconnected, holding the peer name, and the client's session is
        // cleared.
        viewModel.interactor.wrapper.client.killSession()
        assertEquals(false, dapp.answer()["params"].asJsonArray[0].asJsonObject["approved"].asBoolean)
        awaitMain { viewModel.stateLiveData.value is ConnectionState.Disconnected }
        assertEquals(ConnectionState.Disconnected("Dapp"), viewModel.stateLiveData.value)
        assertNull(viewModel.interactor.wrapper.client.session)
    }

    @Test
    fun aRejectedRequestAnswersTheDappWithAnError() {
        pairFromLink()
        // Rejecting directly in the client still answers the dapp's request, with an error member.
        viewModel.interactor.wrapper.client.rejectSession()
        assertNotNull(dapp.answer()["error"])
    }

    @Test
    fun aLinkThatIsNotWalletConnectIsAnError() {
        // An https link goes through connect, ends in Error, and leaves no client session.
        viewModel.connect(Uri.parse("https://example.com/pay"))
        awaitMain { viewModel.stateLiveData.value is ConnectionState.Error }
        assertNull(viewModel.interactor.wrapper.client.session)
    }
}
