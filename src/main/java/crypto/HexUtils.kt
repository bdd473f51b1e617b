/*
 * Hex and amount helpers built on web3j's Numeric.
 */
package crypto

import java.math.BigDecimal
import org.web3j.utils.Numeric

fun bytesToHex(bytes: ByteArray, withPrefix: Boolean): String =
    if (withPrefix) Numeric.toHexString(bytes) else Numeric.toHexStringNoPrefix(bytes)

fun formatAddress(address: String): String = Numeric.prependHexPrefix(address.trim())

/**
 * Shifts the decimal point left; for example, 1500000 with decimals 6 gives 1.500000.
 */
fun fromBaseUnits(amount: BigDecimal, decimals: Int): BigDecimal = amount.movePointLeft(decimals)
