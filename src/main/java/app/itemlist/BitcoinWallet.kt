/*
 * Wraps a single lazily built BitcoinKit for the BTC coin and exposes sync, transaction listing,
 * fee-based transaction building and wallet clearing on top of it. seedPhrase and xpub must be set
 * before the first getKit call, which blocks while it picks a checkpoint block, clears the kit's
 * stored data when that checkpoint differs from the saved one, and constructs the kit. Every other
 * member reaches the kit through getKit. A kit construction failure is reported and emitted on
 * errorChannel. The companion records a pending-transaction row after a successful send.
 */
package app.itemlist

import android.content.Context
import crypto.formatAddress
import api.model.TransactionState
import api.model.WalletEvent
import api.model.toStatusColor
import api.model.toStatusStringRes
import api.model.toTransaction
import app.account.UserAccount
import app.analytics.AppsFlyerTracker
import app.callbacks.CoinUnits
import app.core.CommonUtils
import app.createwallet.WalletAuthenticationInteractor
import app.dispatchers.DispatcherProvider
import app.explorer.formatTransactionUrl
import app.fees.GasEstimator
import app.logging.Logger
import wallet.pending.PendingTransactionStore
import app.reporting.AppContext
import dates.formatDateTime
import app.transactions.TransactionTypes
import app.wallet.model.BottomSheetTransaction
import com.veldelia.R
import io.horizontalsystems.bitcoincore.BitcoinCore
import io.horizontalsystems.bitcoincore.extensions.toReversedByteArray
import io.horizontalsystems.bitcoincore.extensions.toReversedHex
import io.horizontalsystems.bitcoincore.models.Block
import io.horizontalsystems.bitcoincore.models.TransactionFilterType
import io.horizontalsystems.bitcoincore.storage.BlockHeader
import io.horizontalsystems.bitcoinkit.BitcoinKit
import io.horizontalsystems.hdwalletkit.HDWallet
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import wallet.Coin
import wallet.Result
import wallet.SyncState
import wallet.Transaction
import wallet.TransactionData

class BitcoinWallet(val context: Context,
                    val jwtInteractor: GasEstimator,
                    val analytics: AppsFlyerTracker,
                    val walletStore: PendingTransactionStore,
                    val coroutineDispatchers: DispatcherProvider,
                    val walletDataSource: WalletAuthenticationInteractor,
                    val balanceStore: UserAccount) {

   /**
    * Coroutine scope on the io dispatcher; getKit launches collectWalletEvents here after each
    * initialization attempt, including attempts that leave bitcoinKit null.
    */
   val scope = CoroutineScope(coroutineDispatchers.io())
   /**
    * With default settings this flow has no replay, so an initialization error emitted while
    * nobody collects is not delivered later.
    */
   val errorChannel = MutableSharedFlow<WalletEvent>()
   var bitcoinKit: BitcoinKit? = null
   /**
    * True only while getKit is building the kit; startSync returns early and getKit skips building
    * while it is set.
    */
   var initializing = false
   /**
    * Without an xpub, getKit still runs the checkpoint check, which may clear stored data, but
    * creates no kit.
    */
   var xpub: String? = null
   /**
    * Without a seed phrase, getKit returns null and builds nothing; a later call tries again.
    */
   var seedPhrase: String? = null

   val logger by lazy { AppContext.getInstance() }

   /**
    * The same network is passed to BitcoinKit.clear and to the constructor, so clearing targets
    * the data the kit uses.
    */
   @Suppress("MemberVisibilityCanBePrivate")
   val networkType = BitcoinKit.NetworkType.MainNet

   /**
    * The fee estimate string is parsed with BigInteger(String), so a non-integer estimate throws
    * NumberFormatException.
    */
   suspend fun buildTransaction(seed: String, amount: BigInteger): Transaction {
      val service = jwtInteractor.getServiceEstimate(Coin.BTC, false)
      return Transaction.BitcoinTransaction(seed, amount, BigInteger(service))
   }

   /**
    * The wallet id is the SHA-256 hex of the seed, the same value given to the constructor, so
    * this clears that wallet's data. BTC is then marked NotSynced with an empty string.
    */
   fun clearKit(seed: String) {
      val applicationContext = context.applicationContext
      BitcoinKit.clear(applicationContext, networkType, CommonUtils.sha256Hex(seed))
      balanceStore.setCoinSyncStatus(Coin.BTC, SyncState.NotSynced(Coin.BTC, ""))
   }

   /**
    * The analytics event is logged even when the call then does nothing. getKit may build the kit
    * here, blocking the calling thread.
    */
   fun startSync() {
      analytics.logEvent("BTC_SYNC_START", null)
      if (initializing) return
      getKit()?.start()
   }

   suspend fun getAllTransactions(type: TransactionTypes?, seed: String): List<TransactionData> {
      // Any other type, including null, passes null as the filter.
      val txType = when (type) {
         TransactionTypes.Incoming -> TransactionFilterType.Incoming
         TransactionTypes.Outgoing -> TransactionFilterType.Outgoing
         else -> null
      }

      // Returns an empty list when no kit could be built. blockingGet blocks this coroutine's
      // thread until the kit's query completes.
      val txList = getKit()?.transactions(seed, txType)
                   ?: return emptyList()
      return txList.blockingGet().map { it.toTransaction(Coin.BTC) }
   }

   fun getKit(): BitcoinKit? {
      // Building runs only when no kit exists and none is being built. Otherwise the cached kit,
      // or null, is returned.
      if (bitcoinKit == null && !initializing) {
         // runBlocking holds the caller's thread until the checkpoint is chosen and the kit is
         // constructed.
         runBlocking(EmptyCoroutineContext) {
            initializing = true
            val seed = seedPhrase ?: run {
               initializing = false
               return@runBlocking
            }
            // A stored block becomes the checkpoint, with its hex hashes converted to reversed
            // byte arrays. Otherwise the built-in header below is used.
            val blockChainBlock = walletDataSource.getLatestBitcoinBlockchainBlock()
            val record = blockChainBlock?.let { blk ->
               Block().also {
                  it.version = blk.version
                  it.previousBlockHash = blk.previousBlockHash.toReversedByteArray()
                  it.merkleRoot = blk.merkleRoot.toReversedByteArray()
                  it.timestamp = blk.timestamp
                  it.bits = blk.bits
                  it.nonce = blk.nonce
                  it.headerHash = blk.headerHash.toReversedByteArray()
                  it.height = blk.height
               }
            } ?: run {
               // Built-in checkpoint used when no block is stored
               "000000000000000b1580231c96d3364b317f684cebdc5b4a54118d5233d052f4".toReversedByteArray()
               "aff89fb08d93bb5cfbca06047fd76a1fffa208148ecd38622b7b793ee991b8d9".toReversedByteArray()
               "00000000000013ba54dc7810a1e0e382cfb773d71e79ac652f8fad018002e2fd".toReversedByteArray()
               val prevTimestamp: Long = 1677685384
               val prevHash =
                  "00000000000000000004a4a438e38c00ee73fe11d0d901a033c3a51ce335659e".toReversedByteArray()
               val merkleRoot =
                  "cd09e8a36de8065830e5f18c6ceb825d90851ae06eb402b045a8bd1a8c1c3da5".toReversedByteArray()
               val bits: Long = 386304419
               val nonce: Long = 3597344056
               val headerHash =
                  "00000000000000000003ad64bff65b1eea04dee6a1bcffcf1d59120450179ab9".toReversedByteArray()
               val h = BlockHeader(
                  536887296,
                  prevHash,
                  merkleRoot,
                  prevTimestamp,
                  bits,
                  nonce,
                  headerHash
               )
               Block(h, 778828 - 1)
            }
            // Converting back with toReversedHex gives the same hex form that is saved under
            // "latest-block-hash", so the comparison is like for like.
            val checkpointBlock =
               record.headerHash.toReversedHex()
            val latestSyncedBlock =
               walletStore.userAccount.accountStore.getMainStringSafe("latest-block-hash")
            // A different checkpoint than the stored one invalidates the kit's data
            val isBlockChanged = !checkpointBlock.contentEquals(latestSyncedBlock ?: "")
            // On a first run nothing is saved, so the check compares against "", counts as
            // changed, clears the kit and saves the hash.
            if (isBlockChanged) {
               Logger.log("BitcoinWallet - clear kit")
               clearKit(seed)
               val newBlock = record.headerHash.toReversedHex()
               with(walletStore.userAccount.accountStore) {
                  // The write locks the account store, and apply() commits the preference
                  // asynchronously.
                  synchronized(this) {
                     preferences.edit().putString("latest-block-hash", newBlock).apply()
                  }
               }
            }
            xpub?.let { xpub ->
               Logger.log("BitcoinWallet - initialize kit")
               try {
                  // The seed is split into words, the wallet id is the SHA-256 hex of the seed (as
                  // in clearKit), syncing uses API mode with BIP84 derivation, and the chosen
                  // checkpoint is the starting header.
                  bitcoinKit = BitcoinKit(
                     context.applicationContext,
                     CommonUtils.splitOnWhitespace(seed),
                     xpub,
                     CommonUtils.sha256Hex(seed),
                     networkType,
                     syncMode = BitcoinCore.SyncMode.Api(),
                     bip = HDWallet.Purpose.BIP84,
                     lastBlockHeader = record,
                     apiKey = "<BITCOIN_KIT_API_KEY>"
                  )
               } catch (e : Exception ) {
                  // The failure is wrapped and reported. The emit runs inside runBlocking, so it
                  // completes on the caller's thread.
                  logger.report(Exception("Unable to create bitcoinKit. Code: $e"))
                  errorChannel.emit(WalletEvent.OnWalletInitializationError(Coin.BTC))
               }
            }
            // Resetting the flag lets a later getKit call retry whenever bitcoinKit is still null.
            initializing = false
         }
         scope.launch(coroutineDispatchers.io()) {
            collectWalletEvents()
         }
      }
      return bitcoinKit
   }

   companion object {
      /**
       * 100,000,000 satoshis make one bitcoin.
       */
      val SATOSHI_PER_BTC = BigDecimal(100_000_000)

      fun sendTransactionNotification(
         wallet: BitcoinWallet,
         txResult: Result,
         amount: BigInteger,
         address: String
      ) {
         val drawable = R.drawable.ic_bitcoin
         // Only a successful result adds a pending row; any other result adds nothing.
         if (txResult is Result.Success) {
            val formattedAmount = "${CoinUnits.toDisplayUnits(BigDecimal(amount))} BTC"
            wallet.walletStore.addPendingTransaction(
               BottomSheetTransaction(
                  id = txResult.transactionHash,
                  amount = CoinUnits.toDisplayUnits(BigDecimal(amount)).toString() + " BTC",
                  otherAddress = CommonUtils.abbreviate(formatAddress(address)),
                  date = formatDateTime(System.currentTimeMillis()),
                  status = TransactionState.PENDING.toStatusStringRes(),
                  statusTextColor = TransactionState.PENDING.toStatusColor(),
                  isInPayment = false,
                  formattedAmount = CommonUtils.signPrefix(formattedAmount, false, wallet.getKit()?.receiveAddress() == address),
                  avatarUri = null,
                  coinDrawableId = drawable,
                  detailsUrl = formatTransactionUrl(Coin.BTC, txResult.transactionHash),
               ), "BTC")
         }
      }
   }
}
