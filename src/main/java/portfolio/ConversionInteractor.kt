package portfolio

import app.account.UserAccount
import app.market.api.CryptoApi
import kotlin.coroutines.cancellation.CancellationException
import logging.Logger

class ConversionInteractor(
    private val cmcService: CryptoApi,
    private val userAccount: UserAccount
) {

    /**
     * Throws only on cancellation: any other failure is logged and "0.0" returned, as for an
     * amount of exactly "0".
     */
    suspend fun getConversion(coinAmount: String, toTicker: String): String {
        try {
            // Only the exact string "0" short-circuits; "0.00" still calls the API.
            if (coinAmount == "0")
                return "0.0"
            
            // The same ID is sent with the request and used to read the quote back.
            val tickerID =
                if (userAccount.getBaseCurrency() == "CAD") {
                   "2784"
                } else {
                    "2781"
                }
            val convertResult = cmcService.convertPrice(coinAmount, toTicker, tickerID)

            val resultData = convertResult.data.quote.get(tickerID)
                ?: throw Exception("No conversion found")

            return resultData.price.toString()

        } catch (throwable: Throwable) {
            // A cancelled caller stops here instead of going on with a zero.
            if (throwable is CancellationException) throw throwable
            // A logging failure is swallowed so the fallback is still returned.
            try {
                Logger.log("getConversion: ${throwable.message}")
            } catch (ignored: Throwable) {

            }
        }
        return "0.0"
    }
}
