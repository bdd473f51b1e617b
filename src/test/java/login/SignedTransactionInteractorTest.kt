/*
 * Runs SignedTransactionInteractor against the account server with a wallet from newWallet and the
 * encrypted store. One test checks that a JWT is fetched, stored and reused, then replaced once
 * the stored token is close to expiry. The other removes the HD wallet and expects no signed
 * transaction.
 */
package login

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.account.EncryptedAccountStore
import app.account.UserAccount
import app.market.service
import app.network.AccountService
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.AccountServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignedTransactionInteractorTest {
    private val server = AccountServer().apply { start() }
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val store = EncryptedAccountStore(context)
    private val user = UserAccount(store)
    private val api = service<AccountService>(server.baseUrl)

    @After
    fun stop() { server.stop() }

    @Test
    fun signsTheChallengeForAJwtAndRenewsItFiveMinutesBeforeItExpires() {
        val interactor = SignedTransactionInteractor(newWallet(context, store, server.baseUrl), api, user)
        val jwt = runBlocking { interactor.checkJwtTokenExpiryAndFetch() }!!
        assertEquals(jwt, user.getJwtToken())
        // A second call while the token is still valid returns the same token.
        assertEquals(jwt, runBlocking { interactor.checkJwtTokenExpiryAndFetch() })

        val now = System.currentTimeMillis() / 1000
        val b64 = Base64.getUrlEncoder().withoutPadding()
        // Issued 3,000 s ago and expiring 120 s from now: two minutes left, under five, so a new
        // token is expected instead of this one.
        val nearlyExpired = "${b64.encodeToString("{\"alg\":\"none\"}".toByteArray())}." +
            "${b64.encodeToString("{\"iat\":${now - 3000},\"exp\":${now + 120}}".toByteArray())}.x"
        user.putEncryptedString("jwt_token", nearlyExpired)
        val renewed = runBlocking { interactor.checkJwtTokenExpiryAndFetch() }
        assertNotEquals(nearlyExpired, renewed)
        assertEquals(renewed, user.getJwtToken())
    }

    @Test
    fun aRefusedChallengeGivesNoSignedTransaction() {
        // With hdWallet null there is no key to sign the challenge with.
        val noKey = newWallet(context, store, server.baseUrl).apply { hdWallet = null }
        assertNull(runBlocking { SignedTransactionInteractor(noKey, api, user).getSignedTransaction() })
    }
}
