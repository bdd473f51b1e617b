package com.veldelia.v3.home

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.account.AccountStoreProvider
import app.account.EncryptedAccountStore
import app.account.UserAccount
import app.home.ComposeSettingsFragment
import app.home.HostScreenFragment
import app.market.MarketFragment
import app.market.awaitMain
import app.solvatro.screens.CoinSelectionHandler
import app.transact.CalculateGasFeeCoroutine
import app.transact.PrepareTransactionCoroutine
import app.transact.selectCrypto
import kotlinx.coroutines.runBlocking
import wallet.Coin
import bridge.WalletConnectBridge
import com.veldelia.crypto.service.ETHRpc
import extensions.abbreviate
import fees.model.feeService
import org.web3j.crypto.Credentials
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.Keys
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import org.web3j.utils.Numeric
import wallet.core.jni.CoinType
import wallet.core.jni.HDWallet
import com.veldelia.R
import localserver.BitcoinServer
import localserver.EthereumServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import standin.AccountServer
import standin.MarketDataServer
import java.time.Duration

/** HomeActivity as LaunchActivity opens it after an unlock: a saved wallet and the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val market = MarketDataServer().start()
    private val account = AccountServer().start()
    private val eth = EthereumServer().apply { start() }
    private val btc = BitcoinServer().apply { start() }

    init {
        System.setProperty("servers", "market=${market.baseUrl},account=${account.baseUrl}," +
            "blockdaemon=${eth.baseUrl},bitcoin=${btc.baseUrl}")
        ShadowChoreographer.setPaused(true)
        UserAccount(EncryptedAccountStore(context)).apply {
            putEncryptedString("mnemonic-key", "abandon ".repeat(11) + "about")
            accountStore.putBoolean("has-validated-mnemonic-key", true)
        }
    }

    @After
    fun stop() {
        listOf(market, account).forEach { it.stop() }
        eth.stop()
        btc.stop()
    }

    private fun idle(millis: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    private fun start() = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { idle() }
    private fun HomeActivity.shown() = supportFragmentManager.findFragmentById(R.id.fragment_root)

    // Another key's signed ether transfer, sent to the Ethereum stand-in as a node takes it.
    private fun pay(from: Credentials, to: String, wei: String) = runBlocking {
        val tx = RawTransaction.createEtherTransaction(0.toBigInteger(), 20_000_000_000.toBigInteger(), 21000.toBigInteger(), to, wei.toBigInteger())
        val raw = Numeric.toHexString(TransactionEncoder.signMessage(tx, 1L, from))
        feeService(eth.baseUrl).postJsonRpc(eth.baseUrl + "ethereum/mainnet/native", ETHRpc.SendRawTransaction(arrayOf(raw)))
    }

    @Test
    fun bottomNavigationSwitchesTabsAndTheBannerShowsAMessage() {
        val activity = start()
        assertTrue(activity.shown() is HostScreenFragment)
        activity.onPositionSelected(205).also { idle() }
        assertTrue(activity.shown() is MarketFragment)
        activity.onPositionSelected(203).also { idle() }
        assertTrue(activity.shown() is ComposeSettingsFragment)
        activity.onPositionSelected(200).also { idle() }
        assertTrue(activity.shown() is HostScreenFragment)

        activity.showDelayedMessage("Session approved", false, 100)
        idle()
        assertEquals(View.VISIBLE, activity.bannerView!!.visibility)
        assertEquals("Session approved", activity.bannerView!!.message.text.toString())
    }

    @Test
    fun locksAgainAfterTheSyncInterval() {
        AccountStoreProvider.getInstance(context).preferences.edit().putLong("main_sync_interval_millis", 2_000).commit()
        val activity = start()
        shadowOf(context.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        assertNull(activity.supportFragmentManager.findFragmentByTag("lock"))
        // The relock timer runs on Robolectric's clock, the unlock time on the real one: move the unlock an interval back.
        AccountStoreProvider.getInstance(context).run { saveLastSyncTime(getLastSyncTime() - 2_000) }
        idle(3_000)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("lock"))
    }

    @Test
    fun aWalletConnectLinkOpenedOnHomeReachesWalletConnect() {
        val bridge = WalletConnectBridge.start()
        val link = Uri.parse("wc:topic-1@1?bridge=${bridge.url}&key=${"0f".repeat(32)}")
        val activity = Robolectric.buildActivity(HomeActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        val client = activity.walletConnectViewModel.interactor.wrapper.client
        awaitMain { client.session != null }
        assertEquals("topic-1", client.session?.topic)
        bridge.close()
    }

    @Test
    fun theEthPageListsItsHistoryOnFirstOpenWithReceivedPaymentsAsReceived() {
        val wallet = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"
        val sender = Credentials.create(Keys.createEcKeyPair()).also { eth.fund(it.address, "1000000000000000000".toBigInteger()) }
        pay(sender, wallet, "300000000000000000")
        val key = HDWallet("abandon ".repeat(11) + "about", "").getKeyForCoin(CoinType.ETHEREUM).data()
        pay(Credentials.create(ECKeyPair.create(key)), "0x" + "cd".repeat(20), "120000000000000000")
        val page = (start().shown() as HostScreenFragment).cryptoETHViewModel
        awaitMain { page.walletState.value.transactions.isNotEmpty() }
        val rows = page.walletState.value.transactions.values.flatten()
        assertEquals(listOf("-0.12 ETH", "+0.3 ETH"), rows.map { it.formattedAmount })
        assertEquals(listOf(false, true), rows.map { it.isInPayment })
        assertEquals(sender.address.abbreviate(), rows[1].otherAddress)
    }

    @Test
    fun aConfirmedSendIsSubmittedWhenTheBiometricPromptSucceeds() {
        eth.fund("0x9858EfFD232B4033E47d90003D41EC34EcaEda94", "1000000000000000000".toBigInteger())
        val host = start().shown() as HostScreenFragment
        val vm = host.walletViewModel
        runBlocking { selectCrypto(Coin.ETH, vm, host.receiveVM) }
        awaitMain { vm.uiState.value.balance.amount.startsWith("1.0") }
        runBlocking { CalculateGasFeeCoroutine(vm, Coin.ETH).invokeSuspend() }
        vm.onAddressChanged("0x" + "cd".repeat(20))
        CoinSelectionHandler(vm, vm.uiState.value).invoke("0.1")
        awaitMain { vm.uiState.value.transactionFee.contains(" ") }
        runBlocking { PrepareTransactionCoroutine(vm).invokeSuspend() }
        host.onSuccessCallback!!()
        awaitMain { vm.mutableFormState.value.txId != null }
        assertNotNull(vm.mutableFormState.value.txId)
    }
}
