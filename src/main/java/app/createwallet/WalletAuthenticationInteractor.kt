/*
 * Registers a wallet's Stellar address with a device service and fetches a recent block, each flow
 * first obtaining a JWT and then passing it to a follow-up request. registerAuthenticationWallet
 * gets a token, loads the devices authorized for the address, and registers the stored device id
 * if it is absent. Those registration attempts retry through a per-instance counter that each
 * registration resets. getLatestBitcoinBlockchainBlock gets a separate token before requesting the
 * block. HTTP errors and failures are reported to the logger and yield false or null instead of
 * throwing.
 */
package app.createwallet

import app.account.AccountStore
import app.api.model.BlockchainBlock
import app.api.model.DeviceIdData
import app.base.Result
import app.logging.AppContext
import app.network.DeviceService
import wallet.core.jni.CoinType
import wallet.core.jni.HDWallet

class WalletAuthenticationInteractor(private val cryptoAnchorService: DeviceService, private val userAccount: AccountStore) {
    /**
     * Shared by every recursive attempt in registerDeviceIdData, so it must be reset before each
     * wallet registration or a later wallet starts with an earlier wallet's count.
     */
    private var retryCount = 0
    private val maxRetries = 3
    private val logger: AppContext by lazy { AppContext.getInstance() }

    /**
     * Returns true only when both the JWT request and the device-list request succeed; a null
     * wallet makes no network calls and returns false.
     */
    suspend fun registerAuthenticationWallet(wallet: HDWallet?): Boolean {
        var state = false
        if (wallet != null) {
            retryCount = 0
            val address = wallet.getAddressForCoin(CoinType.STELLAR)
            val deviceId = userAccount.getDeviceIdModel()?.deviceId ?: ""
            when (val response = cryptoAnchorService.requestJwt("YOUR_CRYPTO_ANCHOR_API_KEY")) {
                is Result.Success -> state = onJwtTokenFetched(response.data.data.token, address, deviceId)
                is Result.HttpError -> {
                    logger.report(Exception("Failed to retrieve JWT. code: " + response.code))
                }
                is Result.Failure -> logger.report(response.exception)
            }
        }
        return state
    }

    private suspend fun onJwtTokenFetched(jwt: String, address: String, deviceId: String): Boolean {
        var state = false
        when (val response = cryptoAnchorService.getDeviceAuthorization(jwt, address)) {
            is Result.Success -> {
                // Compares the stored device id with the devices already authorized for this
                // address; registration runs only when no entry matches.
                val deviceIdData = response.data.data.devices.firstOrNull { it.deviceId == deviceId }
                if (deviceIdData == null) {
                    registerDeviceIdData(jwt, DeviceIdData(deviceId, address))
                }
                state = true
            }
            is Result.HttpError -> {
                logger.report(Exception("Failed to retrieve the device id. Code: " + response.code))
                state = false
            }
            is Result.Failure -> {
                logger.report(response.exception)
                state = false
            }
        }
        return state
    }

    private suspend fun registerDeviceIdData(token: String, deviceIdData: DeviceIdData) {
        // Every non-success result recurses: with maxRetries 3 the counter goes 0→1→2→3, so
        // registerDevice runs at most four times before returning without reporting anything.
        when (val response = cryptoAnchorService.registerDevice(token, deviceIdData)) {
            is Result.Success -> return
            else -> {
                // Retry until the limit is reached; the counter is reset per wallet registration
                if (retryCount >= maxRetries) {
                    return
                }
                retryCount++
                registerDeviceIdData(token, deviceIdData)
            }
        }
    }

    /**
     * Yields the block from fetchLatestBlockchain, or null after logging when the blockchain JWT
     * request does not succeed.
     */
    suspend fun getLatestBitcoinBlockchainBlock(): BlockchainBlock? {
        when (val response = cryptoAnchorService.requestBlockchainJwt("YOUR_CRYPTO_ANCHOR_BLOCKCHAIN_API_KEY")) {
            is Result.Success -> {
                val jwtToken = response.data.data.token
                return fetchLatestBlockchain(jwtToken)
            }
            is Result.HttpError -> {
                logger.report(Exception("Failed to get blockchain JWT. Code: " + response.code))
            }
            is Result.Failure -> {
                logger.report(response.exception)
            }
        }
        return null
    }

    private suspend fun fetchLatestBlockchain(jwtToken: String): BlockchainBlock? {
        var blockchain: BlockchainBlock? = null
        // Any non-success leaves blockchain null, so a caller sees the same null for an HTTP error
        // as for a failure.
        when (val response = cryptoAnchorService.getLatestBlock(jwtToken, 10)) {
            is Result.Success -> {
                blockchain = response.data
            }
            is Result.HttpError -> {
                logger.report(Exception("Failed to get latest blockchain. Code: " + response.code))
            }
            is Result.Failure -> {
                logger.report(response.exception)
            }
        }
        return blockchain
    }
}
