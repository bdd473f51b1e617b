package app.callbacks

import java.math.BigDecimal

/** Bitcoin amounts: satoshi and whole coins (1 BTC = 100,000,000 satoshi). */
object CoinUnits {
    fun toDisplayUnits(satoshi: BigDecimal): BigDecimal = satoshi.movePointLeft(8)
}

fun toSatoshi(btc: BigDecimal): java.math.BigInteger = btc.movePointRight(8).toBigInteger()

fun fromSatoshi(satoshi: BigDecimal): BigDecimal = satoshi.movePointLeft(8)
