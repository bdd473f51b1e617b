/*
 * Gathers unrelated helpers into one singleton: collection-to-array copies that cope with a
 * collection whose size changes during iteration, null-aware comparison and equality, float min
 * and max, a cached Compose padding modifier, byte escaping, and arithmetic on 409-bit binary
 * field elements. The field routines form a pipeline: toLimbs splits operands into 59-bit limbs,
 * implMultiply or implSquare build an unreduced double-width result in scratch words, and reduce
 * folds that back into seven words. multiply, multiplyAddToExt and squareN chain these steps.
 * Apart from the constant empty array, no state is kept between calls.
 */
package app.shared

import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import org.bouncycastle.math.raw.Interleave
import com.google.protobuf.ByteString
import io.horizontalsystems.bitcoincore.models.TransactionDataSortType
import mj.ClassDescriptor
import declarations.Modality
import nf.Collector
import sh.Strategy
import td.AddressGenerator
import td.ComponentContainer
import app.core.CommonUtils

object SharedUtils : Scope, AddressGenerator {

    /**
     * Shared by every empty result of toObjectArray; since it has length zero, no caller can write
     * into it.
     */
    val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

    /**
     * Throws with no message, so callers learn only that a precondition failed.
     */
    fun requireTrue(condition: Boolean) {
        if (!condition) {
            throw IllegalArgumentException()
        }
    }

    /**
     * Nulls order before any non-null value, and the identity check returns 0 for two nulls or one
     * instance without calling compareTo; e.g. (null, 5) gives -1 and (5, null) gives 1.
     */
    fun <T : Comparable<T>?> compareNullable(a: T?, b: T?): Int {
        if (a === b) return 0
        if (a == null) return -1
        if (b == null) return 1
        return a.compareTo(b)
    }

    /**
     * Sizes the array from size() but trusts the iterator: with size 4 and 5 elements, after the
     * fourth element next is 4, so the array grows to (4*3+1) ushr 1 = 6; with only 2 elements it
     * returns copyOf(2).
     */
    fun toObjectArray(elements: Collection<*>): Array<Any?> {
        val size = elements.size
        if (size != 0) {
            val iterator = elements.iterator()
            if (iterator.hasNext()) {
                var result: Array<Any?> = arrayOfNulls(size)
                var i = 0
                while (true) {
                    val next = i + 1
                    result[i] = iterator.next()
                    if (next >= result.size) {
                        if (!iterator.hasNext()) {
                            return result
                        }
                        // Grow by half, capped just below Int.MAX_VALUE
                        var newSize = (next * 3 + 1) ushr 1
                        // If next * 3 + 1 overflows, newSize comes out no larger than next, so the
                        // size jumps to the cap, or OutOfMemoryError is thrown when already there.
                        if (newSize <= next) {
                            if (next >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                            newSize = 2147483645
                        }
                        result = result.copyOf(newSize)
                    } else if (!iterator.hasNext()) {
                        return result.copyOf(next)
                    }
                    i = next
                }
            }
        }
        return EMPTY_ARRAY
    }

    /**
     * Follows the same growth rules as toObjectArray but fills the caller's array when it is big
     * enough; e.g. a 5-slot array and 3 elements gives slots 0 to 2 filled, slot 3 set to null,
     * and the same array returned.
     */
    fun toTypedArray(elements: Collection<*>, array: Array<Any?>): Array<Any?> {
        val size = elements.size
        var i = 0
        if (size == 0) {
            if (array.isNotEmpty()) {
                array[0] = null
            }
        } else {
            val iterator = elements.iterator()
            if (iterator.hasNext()) {
                @Suppress("UNCHECKED_CAST")
                var result: Array<Any?> = if (size <= array.size) {
                    array
                } else {
                    // Reflection keeps the caller's component type, so the returned array can be
                    // cast back to the caller's element type.
                    java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
                }
                while (true) {
                    val next = i + 1
                    result[i] = iterator.next()
                    if (next >= result.size) {
                        if (!iterator.hasNext()) {
                            return result
                        }
                        // Grow by half, capped just below Int.MAX_VALUE
                        var newSize = (next * 3 + 1) ushr 1
                        if (newSize <= next) {
                            if (next >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                            newSize = 2147483645
                        }
                        result = result.copyOf(newSize)
                    } else if (!iterator.hasNext()) {
                        // A null after the last element marks where the data ends; it is written
                        // only into the caller's own array, and an exactly filled array gets none.
                        if (result === array) {
                            array[next] = null
                            return array
                        }
                        return result.copyOf(next)
                    }
                    i = next
                }
            }
            // Reached when size() was non-zero but the iterator yielded nothing, and handled like
            // an empty collection.
            if (array.isNotEmpty()) {
                array[0] = null
            }
        }
        return array
    }

    /**
     * remember is keyed on all four Dp values, so the modifier is rebuilt only when one of them
     * changes; the defaults give 6, 12, 8 and 8 dp.
     */
    @Composable
    fun rememberPadding(start : Float = 6f, top: Float = 12f, end : Float = 8f, bottom: Float = 8f
    ): Modifier = remember( Dp(start), Dp(top), Dp(end), Dp(bottom)) { Modifier.padding(Dp(start), Dp(top), Dp(end), Dp(bottom)) }

    // Escapes bytes as in C-style string literals, non-printable ones as octal.
    fun escapeBytes(input: ByteString): String {
        // The capacity is a lower bound, since each escape writes two to four characters.
        val codes = StringBuilder(input.size())
        for (i in 0..<input.size()) {
            // Converting to UByte makes bytes above 0x7f compare as 128 to 255 instead of negative
            // values.
            val b: UByte = input.byteAt(i).toUByte()
            when (b) {
                '\"'.code.toUByte() -> codes.append("\\\"")
                '\''.code.toUByte() -> codes.append("\\\'")
                '\\'.code.toUByte() -> codes.append("\\\\")
                7u.toUByte() -> codes.append("\\a")
                8u.toUByte() -> codes.append("\\b")
                12u.toUByte() -> codes.append("\\f")
                10u.toUByte() -> codes.append("\\n")
                13u.toUByte() -> codes.append("\\r")
                9u.toUByte() -> codes.append("\\t")
                11u.toUByte() -> codes.append("\\v")
                else -> if (b.toInt() >= 0x20 && b.toInt() <= 0x7e) {
                    codes.append(b.toInt().toChar())
                } else {
                    codes.append('\\')
                    // Three octal digits from bits 7-6, 5-3 and 2-0; e.g. byte 200 gives 3, 1, 0,
                    // written as \310.
                    codes.append(('0'.code + ((b.toInt() ushr 6) and 3)).toChar())
                    codes.append(('0'.code + ((b.toInt() ushr 3) and 7)).toChar())
                    codes.append(('0'.code + (b and 7.toUByte()).toInt()).toChar())
                }
            }
        }
        return codes.toString()
    }

    /**
     * Kotlin's == already returns true for two nulls and false for one, otherwise calling equals.
     */
    fun nullSafeEquals(a: Any?, b: Any?): Boolean {
        return a == b
    }

    fun isFinalStatus(status: ClassDescriptor): Boolean {
        return status.code() == Modality.FINAL && status.type() != 3
    }

    /**
     * Math.max returns NaN if any argument is NaN; with no others the first value comes back
     * unchanged.
     */
    fun maxValue(value: Float, vararg others: Float): Float {
        var result = value
        for (other in others) {
            result = Math.max(result, other)
        }
        return result
    }

    fun minValue(value: Float, vararg others: Float): Float {
        var result = value
        for (other in others) {
            result = Math.min(result, other)
        }
        return result
    }

    // Arithmetic on 409-bit binary field elements stored in 7 longs.

    fun multiply(x: LongArray, y: LongArray, z: LongArray) {
        // A fresh zeroed buffer is needed because implMultiply accumulates with xor; z is written
        // only by reduce, so it may be the same array as x or y.
        val product = LongArray(14)
        implMultiply(x, y, product)
        reduce(product, z)
    }

    fun multiplyAddToExt(x: LongArray, y: LongArray, zz: LongArray) {
        // Only 13 words are added because implMultiply always clears word 13, leaving an unreduced
        // sum for a later reduce call.
        val product = LongArray(14)
        implMultiply(x, y, product)
        for (i in 0 until 13) {
            zz[i] = zz[i] xor product[i]
        }
    }

    /**
     * Computes x squared n times, e.g. n = 3 gives x to the power 8; any n of 1 or less still
     * squares once, since the count is checked after the first reduce.
     */
    fun squareN(x: LongArray, n: Int, z: LongArray) {
        var remaining = n
        val square = LongArray(13)
        implSquare(x, square)
        while (true) {
            reduce(square, z)
            if (--remaining <= 0) {
                return
            }
            implSquare(z, square)
        }
    }

    // Splits 7 words into 59-bit limbs.
    fun toLimbs(x: LongArray, limbs: LongArray) {
        // Limb k starts at bit 59*k, e.g. limb 1 is the top 5 bits of word 0 joined to the low 54
        // bits of word 1; the last limb takes all remaining bits.
        val x0 = x[0]
        val x1 = x[1]
        val x2 = x[2]
        val x3 = x[3]
        val x4 = x[4]
        val x5 = x[5]
        val x6 = x[6]
        limbs[0] = x0 and 0x7ffffffffffffffL
        limbs[1] = ((x0 ushr 59) xor (x1 shl 5)) and 0x7ffffffffffffffL
        limbs[2] = ((x1 ushr 54) xor (x2 shl 10)) and 0x7ffffffffffffffL
        limbs[3] = ((x2 ushr 49) xor (x3 shl 15)) and 0x7ffffffffffffffL
        limbs[4] = ((x3 ushr 44) xor (x4 shl 20)) and 0x7ffffffffffffffL
        limbs[5] = ((x4 ushr 39) xor (x5 shl 25)) and 0x7ffffffffffffffL
        limbs[6] = (x5 ushr 34) xor (x6 shl 30)
    }

    // Carry-less product of two elements, xored into a 14-word result.
    fun implMultiply(x: LongArray, y: LongArray, zz: LongArray) {
        val xLimbs = LongArray(7)
        val yLimbs = LongArray(7)
        toLimbs(x, xLimbs)
        toLimbs(y, yLimbs)
        for (i in 0 until 7) {
            val yi = yLimbs[i]
            // table[k] is the carry-less product of yi and k for k from 0 to 7, so one lookup
            // multiplies yi by three bits of xj.
            val table = LongArray(8)
            table[1] = yi
            table[2] = table[1] shl 1
            table[3] = table[2] xor yi
            table[4] = table[2] shl 1
            table[5] = table[4] xor yi
            table[6] = table[3] shl 1
            table[7] = table[6] xor yi
            for (j in 0 until 7) {
                val xj = xLimbs[j]
                // The low 6 bits of xj are taken here; the loop then takes windows at 54, 48 and
                // so on down to 6, covering 60 bits, enough for a 59-bit limb.
                val lowBits = xj.toInt()
                var low = table[lowBits and 7] xor (table[(lowBits ushr 3) and 7] shl 3)
                var shift = 54
                var high = 0L
                do {
                    val bits = (xj ushr shift).toInt()
                    val part = table[bits and 7] xor (table[(bits ushr 3) and 7] shl 3)
                    low = low xor (part shl shift)
                    // The JVM uses only the low 6 bits of a shift count, so ushr -shift is ushr
                    // (64 - shift) and keeps the bits that shl shift lost.
                    high = high xor (part ushr -shift)
                    shift -= 6
                } while (shift > 0)
                val index = i + j
                // Results sit at limb position i + j: the low 59 bits stay there and the overflow
                // is carried into the next limb position.
                zz[index] = zz[index] xor (low and 0x7ffffffffffffffL)
                zz[index + 1] = zz[index + 1] xor ((high shl 5) xor (low ushr 59))
            }
        }
        // Repacks the 59-bit limb positions into 64-bit words; e.g. word 1 is limb 1 shifted down
        // 5 joined to limb 2 shifted up 54.
        val z0 = zz[0]
        val z1 = zz[1]
        val z2 = zz[2]
        val z3 = zz[3]
        val z4 = zz[4]
        val z5 = zz[5]
        val z6 = zz[6]
        val z7 = zz[7]
        val z8 = zz[8]
        val z9 = zz[9]
        val z10 = zz[10]
        val z11 = zz[11]
        val z12 = zz[12]
        val z13 = zz[13]
        zz[0] = z0 xor (z1 shl 59)
        zz[1] = (z1 ushr 5) xor (z2 shl 54)
        zz[2] = (z2 ushr 10) xor (z3 shl 49)
        zz[3] = (z3 ushr 15) xor (z4 shl 44)
        zz[4] = (z4 ushr 20) xor (z5 shl 39)
        zz[5] = (z5 ushr 25) xor (z6 shl 34)
        zz[6] = (z6 ushr 30) xor (z7 shl 29)
        zz[7] = (z7 ushr 35) xor (z8 shl 24)
        zz[8] = (z8 ushr 40) xor (z9 shl 19)
        zz[9] = (z9 ushr 45) xor (z10 shl 14)
        zz[10] = (z10 ushr 50) xor (z11 shl 9)
        zz[11] = (z11 ushr 55) xor (z12 shl 4) xor (z13 shl 63)
        zz[12] = (z12 ushr 60) xor (z13 ushr 1)
        zz[13] = 0L
    }

    fun implSquare(x: LongArray, zz: LongArray) {
        // Squaring in a binary field only spreads each bit to twice its position, so interleaving
        // zeros gives the product with no multiplication.
        Interleave.expand64To128(x[0], zz, 0)
        Interleave.expand64To128(x[1], zz, 2)
        Interleave.expand64To128(x[2], zz, 4)
        Interleave.expand64To128(x[3], zz, 6)
        Interleave.expand64To128(x[4], zz, 8)
        Interleave.expand64To128(x[5], zz, 10)
        // Only the low 32 bits of the top word are expanded, which holds whenever that word has at
        // most 25 bits, as reduce leaves it.
        zz[12] = Interleave.expand32to64(x[6].toInt())
    }

    fun reduce(xx: LongArray, z: LongArray) {
        // Every input word is read into a local before any output is written, so z may overlap the
        // first seven words of xx.
        val x0 = xx[0]
        val x1 = xx[1]
        val x2 = xx[2]
        val x3 = xx[3]
        val x4 = xx[4]
        val x5 = xx[5]
        val x6 = xx[6]
        val x7 = xx[7]
        val x12 = xx[12]
        val t7 = x7 xor (x12 ushr 2)
        val x11 = xx[11]
        val t6 = x6 xor ((x12 ushr 25) xor (x12 shl 62)) xor (x11 ushr 2)
        val x10 = xx[10]
        val x9 = xx[9]
        val x8 = xx[8]
        // Bits of word 6 at position 25 and above lie past bit 408 and are folded back into words
        // 0 and 1.
        val carry = t6 ushr 25
        z[0] = x0 xor (t7 shl 39) xor carry
        z[1] = (carry shl 23) xor (x1 xor (x8 shl 39) xor ((t7 ushr 25) xor (t7 shl 62)))
        z[2] = x2 xor (x9 shl 39) xor ((x8 ushr 25) xor (x8 shl 62)) xor (t7 ushr 2)
        z[3] = x3 xor (x10 shl 39) xor ((x9 ushr 25) xor (x9 shl 62)) xor (x8 ushr 2)
        z[4] = x4 xor (x11 shl 39) xor ((x10 ushr 25) xor (x10 shl 62)) xor (x9 ushr 2)
        z[5] = x5 xor (x12 shl 39) xor ((x11 ushr 25) xor (x11 shl 62)) xor (x10 ushr 2)
        // Keeps the 25 low bits, so the result fills exactly 6 * 64 + 25 = 409 bits.
        z[6] = t6 and 0x1ffffffL
    }

    /**
     * Keyed on ordinal, so reordering TransactionDataSortType's constants changes which strategy is
     * returned.
     */
    override fun create(kind: TransactionDataSortType): KindStrategy = when (kind.ordinal) {
        // Ordinal 0 gives an anonymous KindStrategy with only the interface's defaults, ordinals 1
        // and 2 give Strategy(1) and Strategy(0), and any other ordinal throws.
        0 -> object : KindStrategy {}
        1 -> Strategy(1)
        2 -> Strategy(0)
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Passes whatever allOf returns for Collector.Item straight to the Collector constructor.
     */
    override fun createCollector(collection: ComponentContainer) =
        Collector(collection.allOf(Collector.Item::class.java))
}
