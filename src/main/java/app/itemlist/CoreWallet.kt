/*
 * Coordinates one HD wallet with separate Bitcoin and Ethereum back ends, choosing a path for each
 * coin-specific request by its Coin value. constructWallet must run first: it sets hdWallet, which
 * the Ethereum, token and Stellar paths read for addresses and keys, and it sets walletReady.
 * Bitcoin calls go through bitcoinWallet's kit instead, and constructWallet starts its sync only
 * when a seed phrase is given. Amounts arrive as BigDecimal coin units and are scaled to satoshi,
 * wei or token base units before reaching either back end. Coins other than BTC, ETH, USDT and
 * USDC get null, false, "0.00" or an error result.
 */
package app.itemlist

import api.model.toBalance
import app.callbacks.fromSatoshi
import app.callbacks.toSatoshi
import app.createwallet.WalletAuthenticationInteractor
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.horizontalsystems.bitcoincore.managers.SendValueErrors
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import logging.Logger
import wallet.Balance
import wallet.Coin
import wallet.Result
import wallet.Status
import wallet.Transaction
import wallet.TransactionData
import wallet.core.jni.CoinType
import wallet.core.jni.HDWallet
import java.math.BigDecimal
import java.math.BigInteger
import java.util.regex.Pattern
import kotlin.math.pow

class CoreWallet(
    val ethWallet: EthWallet,
    val bitcoinWallet: BitcoinWallet,
    val walletAuthenticationInteractor: WalletAuthenticationInteractor
) {
    /**
     * Stays null until constructWallet runs. Until then, the `!!` uses in sendCoins throw, and the
     * `?.` uses yield null or "".
     */
    var hdWallet: HDWallet? = null
    val walletReady = MutableStateFlow(false)

    /**
     * With no seed phrase, a new 128-bit-strength wallet is generated. Either way, the returned
     * mnemonic is the one hdWallet now holds.
     */
    fun constructWallet(seedPhrase: String? = null, passPhrase: String = ""): String {
        hdWallet = if (seedPhrase != null) {
            Logger.debug("constructWallet: Recovering wallet")
            HDWallet(seedPhrase, passPhrase)
        } else {
            Logger.debug("constructWallet: Generating new wallet")
            HDWallet(128, passPhrase)
        }

        walletReady.value = true

        // Must follow the hdWallet assignment, or getStellarAddress would return "" as the user
        // id.
        FirebaseCrashlytics.getInstance().setUserId(getStellarAddress())

        // Only a non-blank recovered seed reaches bitcoinWallet. A newly generated wallet's
        // mnemonic is not handed to it here.
        if (!seedPhrase.isNullOrBlank()) {
            bitcoinWallet.apply {
                // A different seed drops the existing kit so that one is built for the new seed.
                // The same seed keeps the current kit.
                if (this.seedPhrase != seedPhrase) bitcoinKit = null
                this.seedPhrase = seedPhrase
                this.xpub = passPhrase
            }.startSync()
        }

        return hdWallet!!.mnemonic()
    }

    suspend fun sendCoins(coin: Coin, toAddress: String, amount: BigDecimal?, passcode: ByteArray?): Transaction? {
        when (coin) {
            Coin.BTC -> {
                // A null amount throws here, as it does in the Ethereum branch.
                val satAmount = toSatoshi(amount!!)
                return bitcoinWallet.buildTransaction(toAddress, satAmount)
            }
            Coin.ETH, Coin.USDT, Coin.USDC -> {
                val balanceAmount = if (coin == Coin.ETH) {
                    amount!!.multiply(EthWallet.WEI_PER_ETH).toBigInteger()
                } else {
                    // Tokens scale by their own decimals. For example, with 6 decimals, 1.5
                    // becomes 1500000. toBigInteger drops any fraction below one base unit.
                    amount!!.multiply(BigDecimal(10.0.pow(coin.decimals))).toBigInteger()
                }
                // The tokens share the Ethereum derivation, so all three coins send from one
                // address, signed with its private key.
                val issuedFrom = hdWallet?.getAddressForCoin(CoinType.ETHEREUM)
                return ethWallet.buildTransaction(toAddress, balanceAmount, hdWallet!!.getKeyForCoin(CoinType.ETHEREUM).data(), issuedFrom!!, coin)
            }
            else -> return null
        }
    }

    fun getAddress(coin: Coin): String? {
        return when (coin) {
            Coin.BTC -> {
                bitcoinWallet.getKit()?.receiveAddress()
            }
            Coin.ETH, Coin.USDT, Coin.USDC -> {
                hdWallet?.getAddressForCoin(CoinType.ETHEREUM)
            }
            else -> null
        }
    }

    /**
     * The fee is 0 when there is no kit or the kit throws SendValueErrors. In that case the
     * optional callback receives the error. A non-numeric feeRate is not caught.
     */
    fun estimateFee(feeRate: String, bigDecimal: BigDecimal, feeError: ((SendValueErrors) -> Unit)?): String {
        val satAmount = toSatoshi(bigDecimal)
        var fee = 0L
        try {
            fee = bitcoinWallet.getKit()?.fee(
                satAmount.toLong(),
                feeRate = feeRate.toInt()
            ) ?: 0L
        } catch (e: SendValueErrors) {
            feeError?.invoke(e)
        }
        val btcAmount = fromSatoshi(BigDecimal(fee))
        return btcAmount.toPlainString()
    }

    suspend fun getBalance(coin: Coin): String? {
        when (coin) {
            Coin.BTC -> {
                val kit = bitcoinWallet.getKit()
                // With no kit, the balance reports zero instead of null.
                val balanceInfo = kit?.getBalance()
                val balance =
                    if (balanceInfo == null) Balance(Coin.BTC, BigDecimal.ZERO, BigDecimal.ZERO) else {
                        balanceInfo.toBalance(Coin.BTC)
                    }
                val spendable = fromSatoshi(balance.spendable)
                return spendable.toString()
            }
            Coin.ETH, Coin.USDT, Coin.USDC -> {
                val issuedFrom = hdWallet?.getAddressForCoin(CoinType.ETHEREUM)
                return ethWallet.getBalance(coin, issuedFrom)
            }
            else -> return null
        }
    }

    /**
     * Builds one TransactionData per record from ethWallet. Transfer amounts and fee amounts are
     * each summed across events. from, to and category come from the last transfer event. For
     * example, transfers of 100 and then 50 give an amount of 150 with the second event's
     * addresses and category.
     */
    suspend fun getTransactions(blockchainAddress: String, coin: Coin): List<TransactionData> {
        return ethWallet.getTransactions(blockchainAddress, coin).map {
            var amount = BigInteger.ZERO
            var totalFee = BigInteger.ZERO

            var from = ""
            var to = ""

            // Category codes: 3 = to self, 2 = sent, 1 = received, 4 = other
            var category = 4
            it.events.forEach { evt ->
                if (evt.type == "transfer") {
                    from = evt.source
                    to = evt.destination ?: ""
                    amount = amount.add(BigInteger(evt.amount))
                    category = when {
                        // Addresses are compared case-insensitively, so mixed-case hex still
                        // matches.
                        evt.source.equals(blockchainAddress, ignoreCase = true)
                                && evt.destination.equals(blockchainAddress, ignoreCase = true) -> 3
                        evt.source.equals(blockchainAddress, ignoreCase = true) -> 2
                        evt.destination.equals(blockchainAddress, ignoreCase = true) -> 1
                        else -> 4
                    }
                }
                if (evt.type == "fee") {
                    totalFee = totalFee.add(BigInteger(evt.amount))
                }
            }
            // Status codes: 3 = completed, 4 = pending, 2 = anything else
            val status = when (it.status) {
                "completed" -> 3
                "pending" -> 4
                else -> 2
            }
            // The record id fills both id slots of TransactionData.
            TransactionData(coin, it.id, it.id, from, to, amount, totalFee, it.date, status, category)
        }
    }

    suspend fun getGasFee(coin: Coin): String? {
        when (coin) {
            Coin.BTC -> {
                return bitcoinWallet.jwtInteractor.getServiceEstimate(Coin.BTC, false)
            }
            Coin.ETH, Coin.USDT, Coin.USDC -> {
                val fee = ethWallet.getGasFee()
                // Converts the wei figure from getGasFee into ETH units.
                val gasFee = fee.divide(EthWallet.WEI_PER_ETH)
                return gasFee.toPlainString()
            }
            else -> return "0.00"
        }
    }

    /**
     * Returns null when no kit exists and zero when the kit throws. A null or empty senderPay is
     * treated as a fee rate of 0.
     */
    fun getMaxSpendableValue(senderPay: String?): BigDecimal? {
        var maxSendAmount: BigDecimal? = null
        try {
            bitcoinWallet.getKit()?.apply {
                // Maximum is computed without a recipient address.
                val recipientAddress = null
                val feeRate = if (senderPay.isNullOrEmpty()) "0" else senderPay
                val satoshi = maximumSpendableValue(recipientAddress, feeRate.toInt(), emptyMap())
                satoshi?.apply {
                    maxSendAmount = fromSatoshi(BigDecimal.valueOf(this))
                }
            }
        } catch (e: Throwable) {
            maxSendAmount = BigDecimal.ZERO
        }
        return maxSendAmount
    }

    fun getStellarAddress(): String {
        return hdWallet?.getAddressForCoin(CoinType.STELLAR) ?: ""
    }

    suspend fun prepareSend(coin: Coin, transaction: Transaction): Result {
        return when (coin) {
            Coin.BTC -> {
                // Bitcoin submission runs on the IO dispatcher. The cast throws if the transaction
                // is not a BitcoinTransaction.
                withContext(bitcoinWallet.coroutineDispatchers.io()) {
                    bitcoinWallet.submitTransactionTask(transaction as Transaction.BitcoinTransaction)
                }
            }
            Coin.ETH, Coin.USDT, Coin.USDC -> {
                // Tokens are submitted from the shared Ethereum address. A missing wallet passes
                // "".
                val from = getAddress(Coin.ETH)
                ethWallet.submitTransaction(transaction as Transaction.EthTransaction, from ?: "", coin)
            }
            else -> Result.Success(null, Status.Error())
        }
    }

    fun isValidAddress(coin: Coin, address: String): Boolean {
        return if (coin == Coin.BTC) {
            try {
                // With no kit this returns false. validateAddress signals an invalid address by
                // throwing, which the catch turns into false.
                bitcoinWallet.getKit()?.validateAddress(address, emptyMap()) ?: return false
                true
            } catch (e: Exception) {
                false
            }
        } else {
            if (address.isBlank()) return false
            when (coin) {
                Coin.ETH, Coin.USDT, Coin.USDC -> {
                    // Checks only the 0x prefix and 40 hex digits. Mixed-case checksums are not
                    // verified.
                    Pattern.compile("^0x[a-fA-F0-9]{40}$").matcher(address).find()
                }
                else -> false
            }
        }
    }
}
