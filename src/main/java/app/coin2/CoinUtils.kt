/*
 * Formats and parses amount strings, maps coins to labels, network names and explorer links, finds
 * line bounds in text, and keeps a saveable scroll state. Amount text is checked against a plain
 * signed decimal pattern, and anything that fails falls back to zero instead of throwing.
 * CoinUtils supplies new entries and maps through its supplier interfaces. Its companion does
 * 256-bit modular arithmetic on eight little-endian 32-bit limbs: a product or square fills 16
 * limbs, reduceWide folds it to 8, and reduceCarry and addConstant bring it below the prime.
 */
package app.coin2

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import entries.Entry
import labels.TokenNames
import maps.MapSupplier
import org.bouncycastle.math.raw.Nat256
import plugins.Plugin
import plugins.PluginHost
import suppliers.EntrySupplier
import wallet.Coin
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParsePosition
import java.util.Locale
import java.util.concurrent.ConcurrentSkipListMap
import java.util.regex.Pattern

// The lookahead wants a digit or a decimal point after the sign, so a lone "-" is no number.
private val TAG_FORMAT_REGEX = Pattern.compile("-?(?=[.0-9])[0-9]*(\\.[0-9]+)?")
/**
 * Parse pattern for parseDecimal; with US symbols, ',' is the grouping mark and '.' the decimal
 * point.
 */
private const val GERMAN_FORMARTER = "#,###,###,###.########"

/**
 * "1234.5 USD" gives "1,234.50 USD", or "1,234.50" when showIso is false; text the pattern
 * rejects, such as "1,234" or "5.", prints as 0.00.
 */
fun String.formatCurrencyAmount(currency: String = "USD", showIso: Boolean = true, locale: Locale = Locale.US): String {
    // With showIso false the format ends in a space, which trim removes.
    val tagFormat = "%,.2f ${if(!showIso) "" else currency}".trim()
    // Strip a trailing currency code before validating the number
    val amount = this.removeSuffix(currency).trim()
    val value = if(amount.isBlank() || !TAG_FORMAT_REGEX.matcher(amount).matches()) "0.00" else amount
    // HALF_EVEN rounds ties to the even digit: 2.345 becomes 2.34 and 2.355 becomes 2.36.
    val bigDecimal = BigDecimal(value).setScale(2, RoundingMode.HALF_EVEN)
    val formatted = String.format(locale, tagFormat, bigDecimal)
    return formatted
}

/**
 * Follows the same path as formatCurrencyAmount, but the scale comes from coin.decimals and the
 * ticker is hidden by default; with 8 decimals, "0.123456789" becomes "0.12345679".
 */
fun String.formatCoinAmount(coin: Coin, showIso: Boolean = false, locale: Locale = Locale.US): String {
    // coin.decimals sets the decimal places, so 8 gives "%,.8f".
    val tagFormat = "%,.${coin.decimals}f ${if(showIso) coin.ticker else ""}".trim()
    // Strip a trailing ticker before validating the number
    val amount = this.removeSuffix(coin.ticker).trim()
    // The "0.00" fallback is rescaled below, so invalid input still prints with coin.decimals
    // places.
    val value = if(amount.isBlank() || !TAG_FORMAT_REGEX.matcher(amount).matches()) "0.00" else amount
    val bigDecimal = BigDecimal(value).setScale(coin.decimals, RoundingMode.HALF_EVEN)
    val formatted = String.format(locale, tagFormat, bigDecimal)
    return formatted
}

/**
 * "1,234.56" gives 1234.56, while "12abc" stops at index 2 and gives ZERO; for empty input parse
 * returns null, the cast throws and the catch returns ZERO.
 */
fun String.parseDecimal(): BigDecimal {
    val format = DecimalFormat(GERMAN_FORMARTER, DecimalFormatSymbols(Locale.US)).apply {
        isParseBigDecimal = true
    }
    return try {
        val parsePosition = ParsePosition(0)
        val result = format.parse(this, parsePosition) as BigDecimal
        // Only accept input that was consumed completely
        if(parsePosition.index != this.length) {
            BigDecimal.ZERO
        }else{
            result
        }
    } catch (e: Exception) {
        BigDecimal.ZERO
    }
}

/**
 * The two stablecoins take their names from TokenNames, and coins not listed get an empty label.
 */
fun Coin.coinLabel(): String = when(this) {
    Coin.BTC -> "BTC"
    Coin.ETH -> "ETH"
    Coin.USDT-> TokenNames.nameAt(1)
    Coin.USDC -> TokenNames.nameAt(3)
    else -> ""
}

/**
 * Mainnet branches yield null so the elvis turns them into "mainnet"; coins not listed get an
 * empty string, which is not null and is returned unchanged.
 */
fun Coin.networkName(testnet: Boolean = true) = when(this) {
    Coin.BTC -> if(testnet) "testnet" else null
    Coin.ETH,
    Coin.USDT,
    Coin.USDC -> if(testnet) "goerli" else null
    else -> ""
} ?: "mainnet"

/**
 * Appends id to the coin's explorer base; for coins not listed the else branch returns an empty
 * string from the function and skips the append.
 */
fun Coin.transactionUrl(id: String, liveUrl: Boolean = true): String {
    // If liveUrl is false then testnet explorers are used
    val url = when(this) {
        Coin.BTC -> if(liveUrl) "https://live.blockcypher.com/btc/tx/" else "https://live.blockcypher.com/btc-testnet/tx/"
        Coin.ETH,
        Coin.USDT,
        Coin.USDC -> if(liveUrl) "https://etherscan.io/tx/" else "https://goerli.etherscan.io/tx/"
        else -> return ""
    }
    return "$url$id"
}

/**
 * For "ab", newline, "cd" (length 5) and index 4, it checks 'c', then the newline at 2, and
 * returns 3; index may be at most sb.length.
 */
fun findLineStart(sb: CharSequence, index: Int): Int {
    // Checks sb[index-1] down to sb[0] and returns the position after the first newline found, or
    // 0 if there is none.
    for (i in index downTo 1) {
        if (sb[i - 1] == '\n')
            return i
    }
    return 0
}

/**
 * For the same five-character text, index 0 returns 2 and index 3 returns 5; an index at or past
 * the length returns the length without reading.
 */
fun findLineEnd(sb: CharSequence, index: Int): Int {
    val count = sb.length
    // Starts at index itself, so a newline there ends the line; returns the newline's index,
    // or the length if there is none.
    for (i in index until count) {
        if (sb[i] == '\n')
            return i
    }
    return sb.length
}

val Coin.isStablecoin get() = this == Coin.USDT || this == Coin.USDC

/**
 * The state is restored through ScrollState.Saver after recreation, so initial applies only when
 * nothing was saved.
 */
@Composable
fun rememberCounter(initial:Int = 0): ScrollState {
    return rememberSaveable(saver = ScrollState.Saver) { ScrollState(initial) }
}

/**
 * The host constructor discards its argument and delegates to the empty one.
 */
class CoinUtils(): EntrySupplier, MapSupplier, Plugin {
    constructor(host: PluginHost) : this()

    override fun create(): Any {
        return Entry()
    }

    /**
     * With no comparator, keys must be non-null and mutually Comparable; the map allows concurrent
     * access without outside locking.
     */
    override fun createMap(): Any {
        return ConcurrentSkipListMap<Any, Any>()
    }

    companion object {
        /**
         * Adds a and b modulo the prime into r: a carry out of 2^256, or a sum at or above the
         * prime, gets 2^256 - p added, which subtracts p. The ushr test passes only for a top limb
         * of at least 0xFFFFFFFE, so the full gte comparison runs only when r could reach the
         * prime.
         */
        @JvmStatic
        fun conditionalAddModulus(a: IntArray, b: IntArray, r: IntArray) {
            val c = Nat256.add(a, b, r)
            if (c != 0 || (r[7] ushr 1) >= 0x7FFFFFFF && Nat256.gte(r, primeLimbs)) {
                addConstant(r)
            }
        }

        // Adds 2^256 - p, which subtracts the prime modulo 2^256
        @JvmStatic
        fun addConstant(x: IntArray) {
            // Steps follow the constant's limbs: +1 at limb 0, -1 at limb 2, +1 at limbs 3 and 7,
            // with carries passed through limbs 1 and 4 to 6 only when nonzero; a carry out of
            // limb 7 is dropped, wrapping modulo 2^256.
            val MOD = 0xFFFFFFFFL
            var c: Long = (x[0].toLong() and MOD) + 1L
            x[0] = c.toInt()
            c = c shr 32
            if (c != 0L) {
                c += x[1].toLong() and MOD
                x[1] = c.toInt()
                c = c shr 32
            }
            c += (x[2].toLong() and MOD) - 1L
            x[2] = c.toInt()
            c = (c shr 32) + (x[3].toLong() and MOD) + 1L
            x[3] = c.toInt()
            c = c shr 32
            if (c != 0L) {
                c += x[4].toLong() and MOD
                x[4] = c.toInt()
                c = c shr 32
                c += x[5].toLong() and MOD
                x[5] = c.toInt()
                c = c shr 32
                c += x[6].toLong() and MOD
                x[6] = c.toInt()
                c = c shr 32
            }
            c += (x[7].toLong() and MOD) + 1L
            x[7] = c.toInt()
        }

        /**
         * Two 8-limb values need up to 16 limbs, so the product goes to scratch first; r can alias
         * a or b because it is written only during reduction.
         */
        @JvmStatic
        fun multiplyMod(a: IntArray, b: IntArray, r: IntArray) {
            val tt = IntArray(16)
            Nat256.mul(a, b, tt)
            reduceWide(tt, r)
        }

        // Reduces a 16-limb product to 8 limbs modulo the prime
        @JvmStatic
        fun reduceWide(x: IntArray, r: IntArray) {
            // Each high limb xs8 to xs15 counts a multiple of 2^256 and is replaced by sums and
            // differences on the low limbs, with t1 to t4 and cc as shared subterms. Signed Long
            // accumulators let negative terms borrow through c shr 32, and the final carry word
            // goes to reduceCarry.
            val MOD = 0xFFFFFFFFL
            val xs8 = x[8].toLong() and MOD
            val xs9 = x[9].toLong() and MOD
            val xs10 = x[10].toLong() and MOD
            val xs11 = x[11].toLong() and MOD
            val xs12 = x[12].toLong() and MOD
            val xs13 = x[13].toLong() and MOD
            val xs14 = x[14].toLong() and MOD
            val xs15 = x[15].toLong() and MOD
            val t1 = xs10 + xs11
            val t2 = xs13 + xs14
            val t3 = t2 + (xs15 shl 1)
            val t4 = xs8 + xs9 + t2
            val cc = t1 + (xs12 + xs15) + t4
            var c: Long
            c = (x[0].toLong() and MOD) + cc + xs13 + xs14 + xs15
            r[0] = c.toInt()
            c = (x[1].toLong() and MOD) + cc - xs8 + xs14 + xs15 + (c shr 32)
            r[1] = c.toInt()
            c = (x[2].toLong() and MOD) - t4 + (c shr 32)
            r[2] = c.toInt()
            c = (x[3].toLong() and MOD) + cc - xs9 - xs10 + xs13 + (c shr 32)
            r[3] = c.toInt()
            c = (x[4].toLong() and MOD) + cc - t1 - xs8 + xs14 + (c shr 32)
            r[4] = c.toInt()
            c = (x[5].toLong() and MOD) + t3 + xs10 + (c shr 32)
            r[5] = c.toInt()
            c = (x[6].toLong() and MOD) + xs11 + xs14 + xs15 + (c shr 32)
            r[6] = c.toInt()
            c = (x[7].toLong() and MOD) + cc + t3 + xs12 + (c shr 32)
            r[7] = c.toInt()
            reduceCarry((c shr 32).toInt(), r)
        }

        // Folds a carry word back into x and brings the result below the prime
        @JvmStatic
        fun reduceCarry(c: Int, x: IntArray) {
            // c times 2^256 is congruent to c times (2^256 - p), so c is added at limbs 0, 3 and 7
            // and subtracted at limb 2, which is addConstant's pattern scaled by c. With c zero
            // only the final comparison runs.
            val MOD = 0xFFFFFFFFL
            var carry = 0L
            if (c != 0) {
                val c2 = c.toLong() and MOD

                var cc = (x[0].toLong() and MOD) + c2
                x[0] = cc.toInt()
                cc = cc shr 32
                if (cc != 0L) {
                    cc += x[1].toLong() and MOD
                    x[1] = cc.toInt()
                    cc = cc shr 32
                }

                cc += (x[2].toLong() and MOD) - c2
                x[2] = cc.toInt()
                cc = cc shr 32
                cc += (x[3].toLong() and MOD) + c2
                x[3] = cc.toInt()
                cc = cc shr 32
                if (cc != 0L) {
                    cc += x[4].toLong() and MOD
                    x[4] = cc.toInt()
                    cc = cc shr 32
                    cc += x[5].toLong() and MOD
                    x[5] = cc.toInt()
                    cc = cc shr 32
                    cc += x[6].toLong() and MOD
                    x[6] = cc.toInt()
                    cc = cc shr 32
                }
                cc += (x[7].toLong() and MOD) + c2
                x[7] = cc.toInt()
                carry = cc shr 32
            }
            // At most one addConstant runs, when a carry remains or x is at least the prime.
            if (carry != 0L || (x[7] ushr 1) >= 0x7FFFFFFF && Nat256.gte(x, primeLimbs)) {
                addConstant(x)
            }
        }

        /**
         * On a borrow, Nat256.sub returns nonzero, and the branch subtracts 2^256 - p by mirroring
         * addConstant's steps, which adds p modulo 2^256.
         */
        @JvmStatic
        fun reduceSubtract(a: IntArray, b: IntArray, r: IntArray) {
            val MOD = 0xFFFFFFFFL
            if (Nat256.sub(a, b, r) != 0){
                var c = (r[0].toLong() and MOD) - 1L
                r[0] = c.toInt()
                c = c shr 32
                if (c != 0L) {
                    c += r[1].toLong() and MOD
                    r[1] = c.toInt()
                    c = c shr 32
                }
                c += (r[2].toLong() and MOD) + 1L
                r[2] = c.toInt()
                c = (c shr 32) + (r[3].toLong() and MOD) - 1L
                r[3] = c.toInt()
                c = c shr 32
                if (c != 0L) {
                    c += r[4].toLong() and MOD
                    r[4] = c.toInt()
                    c = c shr 32
                    c += r[5].toLong() and MOD
                    r[5] = c.toInt()
                    c = c shr 32
                    c += r[6].toLong() and MOD
                    r[6] = c.toInt()
                    c = c shr 32
                }
                c += (r[7].toLong() and MOD) - 1L
                r[7] = c.toInt()
            }
        }

        /**
         * Squares into the 16-limb buffer and reduces it, as multiplyMod does for one operand.
         */
        @JvmStatic
        fun squareMod(a: IntArray, r: IntArray) {
            val tt = IntArray(16)
            Nat256.square(a, tt)
            reduceWide(tt, r)
        }

        /**
         * Squares a n times into r, reusing one buffer, so n = 3 gives a^8; the first squaring
         * comes before the loop, so n of 0 or less still gives a^2.
         */
        @JvmStatic
        fun squareRepeated(a: IntArray, n: Int, r: IntArray) {
            val tt = IntArray(16)
            Nat256.square(a, tt)
            var remaining = n
            while (true) {
                reduceWide(tt, r)
                if (--remaining <= 0) {
                    return
                }
                Nat256.square(r, tt)
            }
        }

        // Field prime as little-endian 32-bit limbs
        @JvmField
        val primeLimbs: IntArray = intArrayOf(
            -1, -1, 0, -1, -1, -1, -1, -2
        )


        @JvmField
        val reductionConstants = intArrayOf(
            1, 0, -2, 1, 1, -2, 0, 2,
            -2, -3, 3,-2, -1, -1, 0, -2,
        )
    }
    
}
