/*
 * Drives HomeActivity under Robolectric with a saved recovery phrase and four local servers; each
 * test builds the activity directly, then taps, waits and asserts on what the screen shows. JUnit
 * makes a new instance per test, so the property fields start fresh servers and the init block
 * rewrites the servers property and the stored wallet before every test; @After stops them again.
 * Frames are paused, so waiting goes through idle, which advances the main-looper clock, and
 * through the awaitFrames and awaitMain helpers given a condition.
 */
package com.veldelia.v3.home

import android.Manifest
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.account.AccountStoreProvider
import app.account.EncryptedAccountStore
import app.account.UserAccount
import app.home.ComposeSettingsFragment
import app.home.HostScreenFragment
import app.market.MarketFragment
import app.market.awaitFrames
import app.market.awaitMain
import app.market.composeNodes
import app.market.forgetFileProviderRoots
import app.market.releaseComposeDispatchers
import app.market.says
import app.market.shows
import app.market.tap
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.File
import java.lang.reflect.Modifier
import javax.imageio.ImageIO
import app.solvatro.screens.AmountChangeHandler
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import standin.AccountServer
import standin.MarketDataServer
import java.time.Duration

/** HomeActivity as LaunchActivity opens it after an unlock: a saved wallet and the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val walletEth = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94" // the saved phrase's ETH address
    /**
     * Started as the instance is built, one set per test, before init reads their baseUrl values.
     */
    private val market = MarketDataServer().start()
    private val account = AccountServer().start()
    private val eth = EthereumServer().apply { start() }
    private val btc = BitcoinServer().apply { start() }

    init {
        // Has to be set before any activity is built; every test's start() or buildActivity comes
        // after this.
        System.setProperty("servers", "market=${market.baseUrl},account=${account.baseUrl}," +
            "blockdaemon=${eth.baseUrl},bitcoin=${btc.baseUrl}")
        ShadowChoreographer.setPaused(true)
        releaseComposeDispatchers()
        // The phrase is written and marked validated before any activity exists, so HomeActivity
        // opens on a saved wallet rather than on wallet setup.
        UserAccount(EncryptedAccountStore(context)).apply {
            putEncryptedString("mnemonic-key", "abandon ".repeat(11) + "about")
            accountStore.putBoolean("has-validated-mnemonic-key", true)
        }
    }

    @After
    fun stop() {
        // Only aCodeScannedInSettingsPairsWithTheBridge sets camera.image; clearing it here keeps
        // that picture out of later tests in the same JVM.
        System.clearProperty("camera.image")
        listOf(market, account).forEach { it.stop() }
        eth.stop()
        btc.stop()
    }

    /**
     * Advances the main looper's clock, running posted tasks and the frames due in that span; 500
     * ms by default.
     */
    private fun idle(millis: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    /**
     * setup() takes the activity through create, start, resume and visible, then half a second of
     * clock lets the first screen settle.
     */
    private fun start() = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { idle() }
    /**
     * The fragment in the container that the bottom navigation swaps; tests check its class to
     * know which tab is shown.
     */
    private fun HomeActivity.shown() = supportFragmentManager.findFragmentById(R.id.fragment_root)
    /**
     * The assertion after awaitFrames turns a text that never appears into a failure that names
     * it.
     */
    private fun HomeActivity.await(text: String) {
        awaitFrames { shows(text) }
        assertTrue("$text is not shown", shows(text))
    }

    // Another key's signed ether transfer, sent to the Ethereum stand-in as a node takes it.
    private fun pay(from: Credentials, to: String, wei: String) = runBlocking {
        // Nonce 0, a gas price of 20 gwei and a 21,000 gas limit, so the fee is 21,000 ×
        // 20,000,000,000 wei = 0.00042 ETH. Each key that pays in this file pays once, so nonce 0
        // is its first.
        val tx = RawTransaction.createEtherTransaction(0.toBigInteger(), 20_000_000_000.toBigInteger(), 21000.toBigInteger(), to, wei.toBigInteger())
        // Signed with chain id 1 and hex-encoded as a raw transaction, the form the JSON-RPC send
        // call carries.
        val raw = Numeric.toHexString(TransactionEncoder.signMessage(tx, 1L, from))
        // Posted to the Ethereum server's ethereum/mainnet/native path through the Retrofit
        // service that feeService builds.
        feeService(eth.baseUrl).postJsonRpc(eth.baseUrl + "ethereum/mainnet/native", ETHRpc.SendRawTransaction(arrayOf(raw)))
    }

    @Test
    fun bottomNavigationSwitchesTabsAndTheBannerShowsAMessage() {
        val activity = start()
        // The first screen after start is the home host.
        assertTrue(activity.shown() is HostScreenFragment)
        activity.tap("Market")
        activity.await("Market cap")
        assertTrue(activity.shown() is MarketFragment)
        activity.tap("Settings")
        activity.await("Show recovery phrase")
        assertTrue(activity.shown() is ComposeSettingsFragment)
        // The bar keeps its own height and the tab content has the rest of the window.
        assertTrue(activity.findViewById<View>(R.id.fragment_root)!!.height > activity.window.decorView.height / 2)
        activity.tap("Home")
        awaitFrames { activity.shown() is HostScreenFragment }
        assertTrue(activity.shown() is HostScreenFragment)

        // The banner is a View, not Compose, so after idle() runs 500 ms of clock it is checked
        // through bannerView's visibility and message text.
        activity.showDelayedMessage("Session approved", false, 100)
        idle()
        assertEquals(View.VISIBLE, activity.bannerView!!.visibility)
        assertEquals("Session approved", activity.bannerView!!.message.text.toString())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theDashboardShowsThePortfolioTotalAndACoinPageItsBalanceWithSendAndReceive() {
        // 10^18 wei, one ether, is credited before start so that the first balance fetch sees it.
        eth.fund(walletEth, "1000000000000000000".toBigInteger())
        val activity = start()
        // 1 ETH at the market stand-in's 3,733 USD.
        activity.await("3,733.00 USD")
        // The total sits below its label.
        val bounds = { text: String -> activity.composeNodes().first { it.says(text) }.boundsInRoot }
        assertTrue(bounds("3,733.00 USD").top >= bounds("Portfolio value").bottom)
        activity.tap("Ethereum")
        // The coin page, with the coin's history in the sheet in place of the wallet list.
        activity.await("History")
        // The coin page prints this balance with all 18 decimal places of 10^18 wei.
        activity.await("1.000000000000000000 ETH")
        assertTrue(activity.shows("Send"))
        // Send's route is theAddressStepsNextFollowsTheAddressesValidity's way in; Receive shows the wallet's address.
        activity.tap("Receive")
        // The full address derived from the saved phrase must appear on the Receive screen.
        activity.await(walletEth)
        // Share offers a PNG of the address's QR code from the app's FileProvider.
        forgetFileProviderRoots()
        activity.tap("Share")
        // The chooser starts asynchronously; the wait ends once Robolectric has recorded a started
        // activity.
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the actual ACTION_SEND intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND to "image/*", send.action to send.type)
        val stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.example.fileprovider", stream.authority)
        // The image is read back through the content resolver, so the URI has to resolve through
        // the FileProvider to a real PNG.
        val png = context.contentResolver.openInputStream(stream)!!.use { ImageIO.read(it) }
        val pixels = png.getRGB(0, 0, png.width, png.height, null, 0, png.width)
        // ZXing decodes the QR code from the image's ARGB pixels, and the text must be exactly the
        // wallet address.
        assertEquals(walletEth, QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(png.width, png.height, pixels)))).text)
    }

    @Test
    fun theBalanceToggleHidesTheAmountsAndTheChoiceHoldsOnTheNextStart() {
        eth.fund(walletEth, "1000000000000000000".toBigInteger())
        val first = start()
        first.await("3,733.00 USD")
        first.tap("toggle-balance")
        first.await("Balance hidden")
        assertFalse(first.shows("3,733.00 USD"))
        // A second activity within the same test shows whether the hidden state was stored, rather
        // than held only by the first instance.
        first.finish()
        // This second start gets no tap, so "Balance hidden" has to come from what the first one
        // saved.
        start().await("Balance hidden")
    }

    @Test
    fun locksAgainAfterTheSyncInterval() {
        // A 2,000 ms interval is committed before start, so the activity reads it from the start.
        AccountStoreProvider.getInstance(context).preferences.edit().putLong("main_sync_interval_millis", 2_000).commit()
        val activity = start()
        shadowOf(context.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        assertNull(activity.supportFragmentManager.findFragmentByTag("lock"))
        // The relock timer runs on Robolectric's clock, the unlock time on the real one: move the unlock an interval back.
        AccountStoreProvider.getInstance(context).run { saveLastSyncTime(getLastSyncTime() - 2_000) }
        // With the unlock moved 2,000 ms into the past, 3,000 ms more of looper clock takes both
        // clocks past the 2,000 ms interval, and the lock fragment must then be present under its
        // tag.
        idle(3_000)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("lock"))
    }

    @Test
    fun aWalletConnectLinkOpenedOnHomeReachesWalletConnect() {
        val bridge = WalletConnectBridge.start()
        // The part before @ is the topic the assertion expects, and bridge points at the local
        // WalletConnect bridge.
        val link = Uri.parse("wc:topic-1@1?bridge=${bridge.url}&key=${"0f".repeat(32)}")
        // Built without start(): the link arrives as the launching intent's data, as it would from
        // outside the app.
        val activity = Robolectric.buildActivity(HomeActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        val client = activity.walletConnectViewModel.interactor.wrapper.client
        // awaitMain waits until the client holds a session from the bridge.
        awaitMain { client.session != null }
        assertEquals("topic-1", client.session?.topic)
        bridge.close()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theEthPageListsItsHistoryOnFirstOpenWithReceivedPaymentsAsReceived() {
        // Credentials from a fixed private key, funded with one ether so that it can pay.
        val sender = Credentials.create("0x" + "5a".repeat(32)).also { eth.fund(it.address, "1000000000000000000".toBigInteger()) }
        // 3 × 10^17 wei goes to the wallet, expected on the page as +0.3 ETH.
        pay(sender, walletEth, "300000000000000000")
        // The saved phrase with an empty passphrase yields the wallet's own Ethereum key, so the
        // next payment is sent by the wallet itself.
        val key = HDWallet("abandon ".repeat(11) + "about", "").getKeyForCoin(CoinType.ETHEREUM).data()
        // 1.2 × 10^17 wei leaves the wallet, expected as -0.12 ETH. Both transfers exist before
        // the activity starts, so the first open of the page has to list them.
        pay(Credentials.create(ECKeyPair.create(key)), "0x" + "cd".repeat(20), "120000000000000000")
        val activity = start()
        activity.tap("Ethereum")
        activity.await("+0.3 ETH")
        // The sender's address in abbreviate()'s short form marks the received entry.
        assertTrue(activity.shows(sender.address.abbreviate()))
        assertTrue(activity.shows("-0.12 ETH"))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theAddressStepsNextFollowsTheAddressesValidity() {
        eth.fund(walletEth, "1000000000000000000".toBigInteger())
        val activity = start()
        activity.tap("Ethereum")
        activity.tap("Send")
        activity.await("Send to")
        // Next counts as enabled when its node carries no Disabled property.
        val nextEnabled = { activity.composeNodes().first { "Next" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            .let { SemanticsProperties.Disabled !in it.config } }
        // The first input has characters that are not hex and is expected to be invalid. The
        // second is 0x followed by 40 hex digits, 20 bytes, and is expected to be valid.
        for ((typed, valid) in listOf("0x12ab-not-an-address" to false, "0x" + "cd".repeat(20) to true)) {
            // Typing goes through the SetText semantics action of the first editable node.
            activity.composeNodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(typed))
            awaitFrames { nextEnabled() == valid }
            // typed is the failure message, so a failure names the input that went wrong.
            assertEquals(typed, valid, nextEnabled())
        }
    }

    @Test
    fun closingTheBackupPasswordScreenReturnsToTheSettingsList() {
        val activity = start()
        // The cast on the next line fails unless this selection leaves ComposeSettingsFragment in
        // the container.
        activity.onPositionSelected(203).also { idle() }
        val settings = activity.shown() as ComposeSettingsFragment
        activity.tap(context.getString(R.string.show_recovery_phrase))
        settings.onSuccessCallback!!() // what the biometric prompt runs on success
        idle()
        // idle() lets the screen opened by this tap compose before skip_download is tapped.
        activity.tap(context.getString(R.string.download_recovery_zip_file)).also { idle() }
        activity.tap(context.getString(R.string.skip_download))
        // Returning is checked from both sides: the skip button is gone and the settings list's
        // recovery-phrase entry is back.
        awaitFrames { !activity.shows(context.getString(R.string.skip_download)) }
        assertFalse(activity.shows(context.getString(R.string.skip_download)))
        assertTrue(activity.shows(context.getString(R.string.show_recovery_phrase)))
    }

    @Test
    fun aCodeScannedInSettingsPairsWithTheBridge() {
        val bridge = WalletConnectBridge.start()
        val code = "wc:topic-2@1?bridge=${bridge.url}&key=${"0f".repeat(32)}"
        val matrix = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 300, 300)
        val picture = BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB)
        // BitMatrix get(x, y) is true for a dark module, which is drawn black on white.
        for (x in 0 until 300) for (y in 0 until 300) picture.setRGB(x, y, if (matrix[x, y]) 0 else 0xffffff)
        val file = File.createTempFile("frame", ".png").also { ImageIO.write(picture, "png", it); it.deleteOnExit() }
        // The path of the frame picture; stop() clears it after the test.
        System.setProperty("camera.image", file.path)
        val activity = start()
        // Granted after start and before connect_to_veldelia is tapped.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.onPositionSelected(203).also { idle() }
        activity.tap(context.getString(R.string.connect_to_veldelia))
        val client = activity.walletConnectViewModel.interactor.wrapper.client
        awaitFrames { client.session != null }
        assertEquals("topic-2", client.session?.topic)
        bridge.close()
    }

    @Test
    fun aNonOrganicInstallTagsLinksWithItsCampaignAndAffiliate() {
        // AppsFlyer's instance lives as long as the JVM: a fresh one, as in a new process, takes this start's listener.
        val sdk = AppsFlyerLib.getInstance().javaClass
        // single() throws unless exactly one static field has the SDK's own type. Replacing it
        // with a fresh instance from the no-argument constructor drops any listener left by
        // earlier tests.
        sdk.declaredFields.single { Modifier.isStatic(it.modifiers) && it.type == sdk }
            .apply { isAccessible = true }.set(null, sdk.getDeclaredConstructor().newInstance())
        // start() must come after the swap so that the app registers its listener on the new
        // instance.
        val vm = (start().shown() as HostScreenFragment).transactViewModel
        // AppsFlyer's answer for the install, handed to the conversion listener the app registered.
        val appsFlyer = AppsFlyerLib.getInstance()
        // The listener is read back from the instance's only field of that type and called as the
        // SDK would call it with an install answer.
        val listener = sdk.declaredFields.single { it.type == AppsFlyerConversionListener::class.java }
            .apply { isAccessible = true }.get(appsFlyer) as AppsFlyerConversionListener
        listener.onConversionDataSuccess(mapOf("af_status" to "Non-organic", "cxd" to "spring", "affiliateId" to "a-17"))
        // The expected URL keeps the existing app=1 query and appends cxd, then affiliateId, with
        // the values from the map.
        assertEquals("https://buy.example/?app=1&cxd=spring&affiliateId=a-17", vm.appendTrackingParams("https://buy.example/?app=1"))
    }

    @Test
    fun aConfirmedSendIsSubmittedWhenTheBiometricPromptSucceeds() {
        eth.fund(walletEth, "1000000000000000000".toBigInteger())
        val host = start().shown() as HostScreenFragment
        val vm = host.transactViewModel
        // Each step feeds the next through vm's state: the coin first, then the balance, fee,
        // address and amount, then the prepared transaction.
        runBlocking { selectCrypto(Coin.ETH, vm, host.receiveVM) }
        // Waits for the funded 1 ETH balance to reach uiState before the fee is estimated.
        awaitMain { vm.uiState.value.balance.amount.startsWith("1.0") }
        runBlocking { CalculateGasFeeCoroutine(vm, Coin.ETH).invokeSuspend() }
        vm.onAddressChanged("0x" + "cd".repeat(20))
        // Built with the current uiState, which by now holds the address set above.
        AmountChangeHandler(vm, vm.uiState.value).invoke("0.1")
        // Waits until transactionFee contains a space, which the test takes as the sign that a
        // formatted fee is in place.
        awaitMain { vm.uiState.value.transactionFee.contains(" ") }
        runBlocking { PrepareTransactionCoroutine(vm).invokeSuspend() }
        // Runs the code the biometric prompt runs on success; submission is expected to follow and
        // set txId.
        host.onSuccessCallback!!()
        awaitMain { vm.mutableFormState.value.txId != null }
        assertNotNull(vm.mutableFormState.value.txId)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aUsdtSendConfirmedThroughTheScreensShowsInTheCoinsHistory() {
        eth.fund(walletEth, "1000000000000000000".toBigInteger())
        // 50,000,000 base units of the token at that contract. After the 12.5 send the page
        // expects 37.500000, which is 50 − 12.5 shown with six decimal places.
        eth.fund(walletEth, "50000000".toBigInteger(), "0xdac17f958d2ee523a2206206994597c13d831ec7")
        val activity = start()
        activity.tap("Tether")
        activity.tap("Send")
        activity.await("Send to")
        // A left route can stay composed here (paused frames): the newest field and button are the shown step's.
        val field = { activity.composeNodes().last { SemanticsActions.SetText in it.config }.config }
        val last = { text: String -> activity.composeNodes().last { text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } }
        field()[SemanticsActions.SetText].action!!(AnnotatedString("0x" + "cd".repeat(20)))
        last("Next").config[SemanticsActions.OnClick].action!!()
        activity.await("Enter amount")
        // The amount field gets focus and the clock moves before the amount is typed into the
        // newest field.
        field()[SemanticsActions.RequestFocus].action!!().also { idle() }
        field()[SemanticsActions.SetText].action!!(AnnotatedString("12.5"))
        awaitFrames { SemanticsProperties.Disabled !in last("Next").config }
        last("Next").config[SemanticsActions.OnClick].action!!()
        activity.await("12.5 USDT")
        last("Send").config[SemanticsActions.OnClick].action!!()
        (activity.shown() as HostScreenFragment).onSuccessCallback!!() // what the biometric prompt runs on success
        activity.tap("Done")
        // -12.500000 is the new history entry and 37.500000 the remaining balance.
        activity.await("-12.500000 USDT")
        activity.await("37.500000 USDT")
    }

    @Test
    fun aHomeStartWithALinkIsAddressedToTheHomeScreen() {
        val link = Uri.parse("wc:topic-3@1?bridge=https://bridge.example&key=" + "0f".repeat(32))
        val activity = start()
        // Called on a running activity, it is expected to start another HomeActivity; the recorded
        // intent is checked for its class, the link as data and the payment extra.
        HomeActivity.start(activity, "INV-2", true, link)
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name to link, home.component?.className to home.data)
        assertEquals("INV-2", home.getStringExtra("deeplink_payment"))
    }
}
