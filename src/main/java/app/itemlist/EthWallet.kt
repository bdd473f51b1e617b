/*
 * Builds, signs and submits Ethereum transfers for native ETH and token coins, and reads balances,
 * fee estimates, nonces and history through the fee service. buildTransaction asks getLastNonce
 * for the account's nonce and the gas estimator for a price, then signs locally with the wallet
 * core signer. submitTransaction takes the resulting EthTransaction, sends its raw hex over
 * JSON-RPC and, on success, saves a pending record in the transaction store under the coin's
 * ticker. Every remote lookup turns into a default value on failure: "0.00", "-1" or an empty
 * list.
 */
package app.itemlist

import api.model.ApiCryptoTransaction
import api.model.formatCoinAmount
import api.model.toStatusStringRes
import api.model.toStatusColor
import coins.assetId
import coins.explorerUrl
import coins.isToken
import app.coin2.networkName
import com.veldelia.R
import com.veldelia.crypto.service.ETHRpc
import com.google.protobuf.ByteString
import crypto.bytesToHex
import crypto.formatAddress
import crypto.fromBaseUnits
import dates.formatDateTime
import encoding.hexToBytes
import format.shortened
import format.toAmountLabel
import app.fees.GasEstimator
import logging.AppLogger
import wallet.Coin
import wallet.Result
import wallet.Status
import wallet.Transaction
import app.base.Result as ApiResult
import wallet.pending.PendingTransactionStore
import fees.model.FeeService
import app.wallet.model.BottomSheetTransaction
import java.math.BigDecimal
import java.math.BigInteger
import wallet.core.java.AnySigner
import wallet.core.jni.CoinType
import wallet.core.jni.proto.Ethereum

class EthWallet(
  private val api: FeeService,
  private val rpcClient: GasEstimator,
  private val transactionStore: PendingTransactionStore,
  private val testnet: Boolean
) {

  suspend fun buildTransaction(
    toAddress: String,
    value: BigInteger,
    privateKey: ByteArray,
    publicKey: String,
    coin: Coin
  ): Transaction {
    val isToken = coin.isToken()
    // The nonce is the account's transaction count at the "latest" block tag, returned as the raw
    // RPC result string that hexToBytes then decodes.
    val nonce = getLastNonce("latest", publicKey)
    // A failed lookup is reported rather than signed as a nonce.
    if (nonce == "-1") throw IllegalStateException("Nonce lookup failed")
    val gasPrice = rpcClient.getServiceEstimate(coin, testnet)
    val chainId = if (testnet) "5" else "1"

    // Token transfers call a contract, so they get a higher gas limit than the fixed 21000 of a
    // plain transfer.
    val limit = if (isToken) 200_000 else 21000

    val signingInput = Ethereum.SigningInput.newBuilder().apply {
      // Chain id: 5 on the test network, 1 on mainnet.
      setChainId(ByteString.copyFrom(chainId.hexToBytes()))

      // Limits become hex without a prefix, for example 21000 becomes "5208", so "0x" is added
      // before decoding.
      val gasLimit = Integer.toString(limit, 16)
      setGasPrice(ByteString.copyFrom(("0x" + gasPrice.toBigInteger().toString(16)).hexToBytes()))
      setGasLimit(ByteString.copyFrom(("0x" + gasLimit).hexToBytes()))
      setNonce(ByteString.copyFrom(nonce.hexToBytes()))

      // Token transfers are sent to the token's contract
      val toContract = when (coin) {
        Coin.USDT -> "0xdac17f958d2ee523a2206206994597c13d831ec7"
        Coin.USDC -> "0xA0b86991c6218b36c1d19D4a2e9Eb0cE3606eB48"
        else -> ""
      }

      // For tokens the transaction goes to the contract, and the real recipient travels inside the
      // ERC20 transfer built below.
      setToAddress(if (isToken) toContract else formatAddress(toAddress))

      val transactionMessage = Ethereum.Transaction.newBuilder().apply {
        // Build the part of the transaction specific to the ETH network
        if (isToken) {
          setErc20Transfer(Ethereum.Transaction.ERC20Transfer.newBuilder().apply {
            // BigInteger.toByteArray gives big-endian two's-complement bytes of the amount in base
            // units.
            amount = ByteString.copyFrom(value.toByteArray())
            setTo(formatAddress(toAddress))
          }.build())
        } else {
          setTransfer(Ethereum.Transaction.Transfer.newBuilder().apply {
            amount = ByteString.copyFrom(value.toByteArray())
          }.build())
        }
      }

      setTransaction(transactionMessage.build())

      // private key of the sender
      setPrivateKey(ByteString.copyFrom(privateKey))
    }

    // A signing output kind of message, under the hood it's a protobuf.
    val signed = AnySigner.sign(
      signingInput.build(),
      CoinType.ETHEREUM,
      Ethereum.SigningOutput.parser()
    ).encoded.toByteArray()

    // Apply prefix for signed tx
    val signedWithPrefix = bytesToHex(signed, true)

    // The result carries the recipient, the amount and the hex of the signed encoded transaction,
    // which submitTransaction reads back.
    return Transaction.EthTransaction(toAddress, value, signedWithPrefix)
  }

  suspend fun getBalance(coin: Coin, publicKey: String?): String {
    if (publicKey == null) {
      return "0.00"
    }

    val results = when (coin) {
      // Every coin is queried on the ETH network; only the asset id differs.
      Coin.ETH -> api.getEthereumAccountAssets(
        Coin.ETH.networkName(testnet),
        publicKey,
        "ethereum/native/eth"
      )

      else -> api.getEthereumAccountAssets(
        Coin.ETH.networkName(testnet),
        publicKey,
        coin.assetId()
      )
    }

    var balance = "0.00"

    when (results) {
      is ApiResult.Success -> {
        // Only the first returned asset is read; an empty list or a missing confirmed balance
        // leaves "0.00".
        results.data.firstOrNull()?.confirmedBalance?.let {
          val amount = results.data
          val decimals = amount.firstOrNull()?.currency?.decimals ?: coin.decimals

          // The decimals in the response win over the coin's own; for example 1500000000000000000
          // with 18 decimals gives 1.5.
          val fiat = fromBaseUnits(BigDecimal(it), decimals)
          balance = fiat.toString()
        }
      }
      is ApiResult.Failure -> {
        AppLogger.log("Get ETH balance exception: ${results.exception}")
      }
      is ApiResult.HttpError -> {
        AppLogger.log("Get ETH balance failed response[code: ${results.code}]")
      }
    }

    return balance
  }

  suspend fun getGasFee(): BigDecimal {
    val gas = rpcClient.getServiceEstimate(Coin.ETH, testnet)
    val gasLimit = 21000.toBigDecimal()
    // Uses the plain-transfer limit, so the estimate fits ETH sends; a price of 20 gives 420000.
    return gasLimit.multiply(gas.toBigDecimal())
  }

  suspend fun getLastNonce(txType: String, address: String?): String {
    if (address == null) {
      return "-1"
    }

    val url = "${com.veldelia.ServerUrls.of("blockdaemon", "https://svc.blockdaemon.com/")}${
      "Ethereum".lowercase()
    }/${Coin.ETH.networkName(testnet)}/native"

    val nonce: String
    val content = ETHRpc.GetTransactionCount(arrayOf(address, txType))
    val result = api.postJsonRpc(url, content)
    nonce = when (result) {
      is ApiResult.Success -> {
        // "-1" marks a null address, a failed call or an empty result; buildTransaction refuses to
        // sign with it.
        result.data.result ?: "-1"
      }
      else -> "-1"
    }
    return nonce
  }

  suspend fun getTransactions(address: String, coin: Coin): List<ApiCryptoTransaction> {
    val results = when (coin) {
      // Only ETH, USDT and USDC are queried, for the 25 newest entries in descending order; any
      // other coin yields an empty list.
      Coin.ETH, Coin.USDT, Coin.USDC -> {
        when (coin) {
          Coin.ETH ->
            api.getAccountTransactions("Ethereum".lowercase(), Coin.ETH.networkName(testnet), address, 25, "desc", "ethereum/native/eth")
          else -> api.getAccountTransactions("Ethereum".lowercase(), Coin.ETH.networkName(testnet), address, 25, "desc", coin.assetId())
        }
      }
      else -> null
    }

    val cointype = coin.assetId()

    return when (results) {
      is ApiResult.Success -> {
        // Keeps transactions with a non-fee event in this coin, matched case-insensitively.
        results.data.data.filter { crypto ->
          crypto.events.any {
            it.denomination.equals(coin.ticker, true) && it.type != "fee"
          }
        }
      }
      else -> listOf()
    }
  }

  suspend fun submitTransaction(transaction: Transaction?, address: String, coin: Coin): Result {
    val url = "${com.veldelia.ServerUrls.of("blockdaemon", "https://svc.blockdaemon.com/")}${
      "Ethereum".lowercase()
    }/${Coin.ETH.networkName(testnet)}/native"

    // The transaction must be an EthTransaction; null or any other type makes this cast throw.
    val content = ETHRpc.SendRawTransaction(
      arrayOf((transaction as Transaction.EthTransaction).rawTransaction)
    )
    val jsonRpcResult = api.postJsonRpc(url, content)

    // A call that fails outright carries no RPC error details, so a generic error is returned.
    if (jsonRpcResult !is ApiResult.Success) {
      return Result.Error(null, "Internal error")
    }

    // The default is an error carrying the RPC error code and message; it is replaced only when
    // the response reports success.
    var transactionResult: Result =
      Result.Error(
        jsonRpcResult.data?.error?.code,
        jsonRpcResult.data?.error?.message
      )

    if (jsonRpcResult.data != null &&
      jsonRpcResult.data.isSuccess()
    ) {
      transactionResult = Result.Success(jsonRpcResult.data.result, Status.Idle)
    }

    if (transactionResult is Result.Success) {
      // The RPC result is taken as the transaction hash, with "" when it is absent.
      val txHash: String = (transactionResult as Result.Success).transactionHash ?: ""
      val ethereumTx = transaction as Transaction.EthTransaction
      val from = formatAddress(ethereumTx.toAddress)

      val btc = "${formatCoinAmount(ethereumTx.amount, coin)} ${coin.ticker}"
      val dateTime = formatDateTime(System.currentTimeMillis())
      // Status code 4 is mapped to both the status text resource and its colour for the pending
      // row.
      val pendingIcon = 4.toStatusStringRes()
      val pendingQuantity = 4.toStatusColor()
      val fiatPrice = "${formatCoinAmount(ethereumTx.amount, coin)} ${coin.ticker}".toAmountLabel(
        false,
        address == ethereumTx.toAddress
      )
      val confirmations = coin.confirmations
      val url = coin.explorerUrl(txHash)
      val pendingTransaction = BottomSheetTransaction(
        txHash,
        btc,
        from.shortened(),
        dateTime,
        pendingIcon,
        statusTextColor = pendingQuantity,
        isInPayment = false,
        formattedAmount = fiatPrice,
        avatarUri = null,
        detailsUrl = url,
        transactionDrawableId = R.drawable.ic_transaction_pending
      )

      // The pending record is filed under the coin's ticker.
      transactionStore.addPendingTransaction(pendingTransaction, coin.ticker)
    }
    return transactionResult
  }

  companion object {
    /**
     * One ETH in wei, 10^18, which fits in a Long.
     */
    val WEI_PER_ETH: BigDecimal = BigDecimal(1_000_000_000_000_000_000)
  }
}
