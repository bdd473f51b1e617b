/*
 * Collects stateless helpers: child-key derivation for extended keys on secp256k1, merging of two
 * Configuration values, text formatting of an amount, index bounds checks that build readable
 * error messages, and a TypeModule hook that fills a Registry. deriveChild keys an HMAC with the
 * parent chain code over 37 bytes of data (a 33-byte key followed by a 4-byte index), splits the
 * 64-byte result, and uses the left half to tweak the parent key and the right half for the child.
 * checkPositionIndexes relies on badPositionIndex for its messages. No method keeps state between
 * calls, so they can be called in any order.
 */
package wallet.util

import com.google.common.base.Strings

import bb.a2_2
import bb.a3_2
import bb.a4_2
import bb.a5_2
import bb.a6_2
import bb.a8_2
import bb.a9_2
import bb.b2_2
import bb.b3_2
import bb.b4_2
import bb.b5_2
import bb.b6_2
import bb.b7_2
import bb.b8_2
import bb.c2_2
import bb.c3_2
import bb.c4_2
import bb.c5_2
import bb.c6_2
import bb.c7_2
import bb.c8_2
import bb.c9_2
import bb.d2_2
import bb.d3_2
import bb.d4_2
import bb.d5_2
import bb.d6_2
import bb.e2_2
import bb.e3_2
import bb.e4_2
import bb.e5_2
import bb.e6_2
import bb.e7_2
import bb.e8_2
import bb.e9_2
import bb.f2_2
import bb.f3_2
import bb.f4_2
import bb.f5_2
import bb.f6_2
import bb.f7_2
import bb.f8_2
import bb.g2_2
import bb.g3_2
import bb.g4_2
import bb.g5_2
import bb.g6_2
import bb.g7_2
import bb.g8_2
import bb.g9_2
import bb.h3_2
import bb.h4_2
import bb.h5_2
import bb.h6_2
import bb.h8_2
import bb.h9_2
import bb.i2_2
import bb.i4_2
import bb.i5_2
import bb.i6_2
import bb.i7_2
import bb.i8_2
import bb.j2_2
import bb.j3_2
import bb.j5_2
import bb.j6_2
import bb.j7_2
import bb.j8_2
import bb.k2_2
import bb.k3_2
import bb.k4_2
import bb.k7_2
import bb.k8_2
import bb.l2_2
import bb.l3
import bb.l4_2
import bb.l5_2
import bb.l6_2
import bb.l8_2
import bb.m2_2
import bb.m3_2
import bb.m4_2
import bb.m5_2
import bb.m6_2
import bb.m8_2
import bb.n2_2
import bb.n3_2
import bb.n4_2
import bb.n5_2
import bb.n6_2
import bb.n8_2
import bb.o2_2
import bb.o3_2
import bb.o4_2
import bb.o5_2
import bb.o6_2
import bb.o7_2
import bb.o8_2
import bb.p2_2
import bb.p3_2
import bb.p4_2
import bb.p5_2
import bb.p6_2
import bb.p7_2
import bb.p8_2
import bb.q2_2
import bb.q3
import bb.q4_2
import bb.q5_2
import bb.q6_2
import bb.q7_2
import bb.q8_2
import bb.r2_2
import bb.r3_2
import bb.r4_2
import bb.r5_2
import bb.r6_2
import bb.r7_2
import bb.r8_2
import bb.s1_2
import bb.s2_2
import bb.s3
import bb.s4_2
import bb.s5_2
import bb.s6_2
import bb.s7_2
import bb.s8_2
import bb.t1_2
import bb.t2_2
import bb.t3_2
import bb.t4_2
import bb.t5_2
import bb.t6_2
import bb.t7_2
import bb.t8_2
import bb.u1_2
import bb.u2_2
import bb.u3_2
import bb.u4_2
import bb.u5_2
import bb.u6_2
import bb.u7_2
import bb.u8_2
import bb.v1_2
import bb.v2_2
import bb.v3_2
import bb.v4_2
import bb.v5_2
import bb.v6_2
import bb.v7_2
import bb.v8_2
import bb.w1_2
import bb.w2_2
import bb.w3_2
import bb.w4_2
import bb.w5_2
import bb.w8_2
import bb.x2_2
import bb.x3_2
import bb.x4_2
import bb.x5_2
import bb.x6_2
import bb.x8_2
import bb.y1_2
import bb.y2_2
import bb.y3_2
import bb.y4_2
import bb.y5_2
import bb.y6_2
import bb.y8_2
import bb.z1_2
import bb.z2_2
import bb.z3_2
import bb.z4
import bb.z5_2
import bb.z6_2
import bb.z7_2
import bb.z8_2

import io.horizontalsystems.hdwalletkit.HDDerivationException

import java.math.BigInteger
import java.nio.ByteBuffer
import java.util.Arrays

import me.Registry
import me.TypeModule

import config.Configuration
import config.SemanticsConfiguration

import crypto.ExtendedKey
import crypto.HmacSha512
import crypto.Secp256k1

import iterators.ObjectArrayIterator

/**
 * Being an object, the module has a single instance; its methods read only their arguments and, in
 * deriveChild, the shared curve parameters.
 */
object HdUtils : TypeModule {

    /**
     * An empty side is dropped rather than wrapped: if first is empty, second is returned even
     * when it is also empty; if only second is empty, first is returned unchanged. Only two
     * non-empty inputs produce a new SemanticsConfiguration holding both.
     */
    @JvmStatic
    fun plus(first: Configuration, second: Configuration): Configuration {
        var newCollection = first
        if (first.isEmpty()) {
            newCollection = second
        } else if (!second.isEmpty()) {
            newCollection = SemanticsConfiguration(first, second)
        }
        return newCollection
    }

    // Derives the child key with the given number; hardened derivation needs the parent private key.
    @JvmStatic
    @Throws(HDDerivationException::class)
    fun deriveChild(
        parent: ExtendedKey,
        childNumber: Int,
        hardened: Boolean
    ): ExtendedKey {
        // Masking with -0x80000000 tests the top bit, so childNumber must be in 0..2^31-1; for
        // example, 0x80000001 is rejected. The hardened bit is added only through the hardened
        // flag.
        if ((childNumber and -0x80000000) != 0) throw IllegalArgumentException(
            "Hardened flag must not be set in child number"
        )

        // Without a private key, only the public point can be tweaked, so this branch can serve
        // only non-hardened children.
        return if (parent.privKey == null) {
            if (hardened) throw IllegalStateException("Hardened key requires parent private key")

            // ByteBuffer writes big-endian, so the index follows the parent public key as four
            // bytes, most significant first; for example, child 1 appends 00 00 00 01.
            val data: ByteArray = ByteBuffer.allocate(4 + 33)
                .put(parent.pubKey)
                .putInt(childNumber)
                .array()

            val i = HmacSha512.compute(parent.chainCode, data)
            // copyOfRange always returns exactly 32 bytes for each half, and together the two
            // halves cover the 64-byte digest.
            val il = Arrays.copyOfRange(
                i, 0,
                32
            )
            val ir = Arrays.copyOfRange(
                i, 32,
                64
            )
            // The signum of 1 reads the bytes as unsigned, so a leading byte of 0x80 or higher
            // still gives a positive tweak.
            val ilInt = BigInteger(1, il)

            val params = Secp256k1.params
            // A tweak at or above the group order n is rejected instead of being reduced, and the
            // caller must then try another child number.
            if (ilInt.compareTo(params.n) >= 0)
                throw HDDerivationException("Derived private key is not less than N")

            // The child point is il·G plus the parent point decoded from its encoding; no private
            // key is involved.
            val point = params.g.multiply(ilInt)
                .add(params.curve.decodePoint(parent.pubKey))

            // The sum is the point at infinity only when il·G is the negation of the parent point,
            // and that point has no valid encoding.
            if (point.isInfinity)
                throw HDDerivationException("Derived public key equals infinity")

            // The child is encoded in compressed form, and the hardened flag is always false here
            // because hardened requests were refused above.
            ExtendedKey(
                point
                    .getEncoded(true),
                ir, parent, childNumber, false
            )
        } else {
            val pubKey = parent.pubKey
            // This check guarantees that a non-hardened put fills exactly 33 bytes before the
            // index, so the data layout is the same as in the hardened case.
            if (pubKey.size != 33) throw IllegalStateException("Parent public key is not 33 bytes")
            val data: ByteArray =
                ByteBuffer.allocate(4 + 33)
                    .also {
                        // Hardened data holds the padded private key in place of the public key,
                        // and the index with its top bit set; for example, child 5 becomes
                        // 0x80000005. Only the holder of the private key can compute this child.
                        if (hardened) {
                            // Private key bytes are left-padded with zeros to 33 bytes
                            it.put(
                                parent.privKey!!.toByteArray()
                                    .let { bytes ->
                                        ByteArray(33).also { padded ->
                                            System.arraycopy(
                                                bytes, 0, padded,
                                                33 - bytes.size,
                                                bytes.size
                                            )
                                        }
                                    }
                            )
                                .putInt(childNumber or -0x80000000)
                        } else {
                            // Non-hardened data matches the public-only branch, so both branches
                            // derive the same child for the same parent and index.
                            it.put(pubKey)
                                .putInt(childNumber)
                        }
                    }
                    .array()

            val i = HmacSha512.compute(parent.chainCode, data)
            val il: ByteArray = Arrays.copyOfRange(i, 0, 32)
            val ir: ByteArray = Arrays.copyOfRange(i, 32, 64)
            val ilInt = BigInteger(1, il)

            val params = Secp256k1.params
            if (ilInt.compareTo(params.n) >= 0)
                throw HDDerivationException("Derived private key is not less than N")

            // The child private key is (parent + il) mod n; for example, if parent + il equals n +
            // 3, the child key is 3.
            val newPrivKey: BigInteger = parent.privKey!!
                .add(ilInt).mod(params.n)

            // A zero result is not a valid private key, so it is rejected like an out-of-range
            // tweak.
            if (newPrivKey.signum() == 0)
                throw HDDerivationException("Derived private key is zero")

            // Unlike the public branch, the hardened flag is passed through unchanged.
            ExtendedKey(newPrivKey, ir, parent, childNumber, hardened)
        }
    }

    /**
     * Exactly one of fiatSymbol and amount is written, then a space and the currency; for example,
     * (false, _, "1.5", "BTC") gives "1.5 BTC", and (true, "$", "1.5", "BTC") gives "$ BTC". A
     * null fiatSymbol is appended as the text "null".
     */
    @JvmStatic
    fun formatAmount(
        showFiat: Boolean,
        fiatSymbol: String?,
        amount: String,
        currency: String
    ): String {
        return buildString {
            if (showFiat) {
                append(fiatSymbol)
            } else {
                append(amount)
            }
            append(' ')
            append(currency)
        }
    }

    /**
     * Each call pairs the Class of one type with the `a` member of another type. The pairs are
     * fixed in code, so adding a type means adding a line here.
     */
    override fun registerTypes(registry: Registry) {
        registry.register(o7_2::class.java, s4_2.a)
        registry.register(c9_2::class.java, c6_2.a)
        registry.register(p7_2::class.java, t4_2.a)
        registry.register(s7_2::class.java, v4_2.a)
        registry.register(q7_2::class.java, u4_2.a)
        registry.register(r7_2::class.java, w4_2.a)
        registry.register(u6_2::class.java, d4_2.a)
        registry.register(t6_2::class.java, c4_2.a)
        registry.register(e7_2::class.java, m4_2.a)
        registry.register(z8_2::class.java, a6_2.a)
        registry.register(s6_2::class.java, b4_2.a)
        registry.register(r6_2::class.java, a4_2.a)
        registry.register(b8_2::class.java, c5_2.a)
        registry.register(h9_2::class.java, i4_2.a)
        registry.register(b7_2::class.java, k4_2.a)
        registry.register(z6_2::class.java, h4_2.a)
        registry.register(c8_2::class.java, d5_2.a)
        registry.register(w8_2::class.java, x5_2.a)
        registry.register(x8_2::class.java, y5_2.a)
        registry.register(z7_2::class.java, a5_2.a)
        registry.register(g9_2::class.java, n3_2.a)
        registry.register(a8_2::class.java, b5_2.a)
        registry.register(e8_2::class.java, e5_2.a)
        registry.register(h8_2::class.java, h5_2.a)
        registry.register(g8_2::class.java, g5_2.a)
        registry.register(f8_2::class.java, f5_2.a)
        registry.register(m8_2::class.java, n5_2.a)
        registry.register(n8_2::class.java, o5_2.a)
        registry.register(p8_2::class.java, q5_2.a)
        registry.register(o8_2::class.java, p5_2.a)
        registry.register(v7_2::class.java, z4.a)
        registry.register(q8_2::class.java, r5_2.a)
        registry.register(r8_2::class.java, s5_2.a)
        registry.register(s8_2::class.java, t5_2.a)
        registry.register(t8_2::class.java, u5_2.a)
        registry.register(v8_2::class.java, v5_2.a)
        registry.register(u8_2::class.java, w5_2.a)
        registry.register(l8_2::class.java, i5_2.a)
        registry.register(j7_2::class.java, q4_2.a)
        registry.register(j8_2::class.java, l5_2.a)
        registry.register(i8_2::class.java, j5_2.a)
        registry.register(k8_2::class.java, m5_2.a)
        registry.register(y8_2::class.java, z5_2.a)
        registry.register(e9_2::class.java, d6_2.a)
        registry.register(i6_2::class.java, s3.a)
        registry.register(g6_2::class.java, q3.a)
        registry.register(f6_2::class.java, p3_2.a)
        registry.register(h6_2::class.java, r3_2.a)
        registry.register(l6_2::class.java, u3_2.a)
        registry.register(j6_2::class.java, t3_2.a)
        registry.register(m6_2::class.java, v3_2.a)
        registry.register(n6_2::class.java, w3_2.a)
        registry.register(o6_2::class.java, x3_2.a)
        registry.register(p6_2::class.java, y3_2.a)
        registry.register(q6_2::class.java, z3_2.a)
        registry.register(n2_2::class.java, k3_2.a)
        registry.register(p2_2::class.java, m3_2.a)
        registry.register(o2_2::class.java, l3.a)
        registry.register(g7_2::class.java, o4_2.a)
        registry.register(v6_2::class.java, e4_2.a)
        registry.register(u1_2::class.java, r2_2.a)
        registry.register(t1_2::class.java, s2_2.a)
        registry.register(x6_2::class.java, f4_2.a)
        registry.register(w1_2::class.java, t2_2.a)
        registry.register(v1_2::class.java, u2_2.a)
        registry.register(b2_2::class.java, x2_2.a)
        registry.register(a2_2::class.java, y2_2.a)
        registry.register(z1_2::class.java, v2_2.a)
        registry.register(y1_2::class.java, w2_2.a)
        registry.register(d2_2::class.java, z2_2.a)
        registry.register(c2_2::class.java, a3_2.a)
        registry.register(f2_2::class.java, b3_2.a)
        registry.register(e2_2::class.java, c3_2.a)
        registry.register(m2_2::class.java, h3_2.a)
        registry.register(l2_2::class.java, j3_2.a)
        registry.register(i2_2::class.java, d3_2.a)
        registry.register(g2_2::class.java, e3_2.a)
        registry.register(k2_2::class.java, f3_2.a)
        registry.register(j2_2::class.java, g3_2.a)
        registry.register(a9_2::class.java, b6_2.a)
        registry.register(f7_2::class.java, n4_2.a)
        registry.register(k7_2::class.java, r4_2.a)
        registry.register(e6_2::class.java, o3_2.a)
        registry.register(c7_2::class.java, l4_2.a)
        registry.register(i7_2::class.java, p4_2.a)
        registry.register(y6_2::class.java, g4_2.a)
        registry.register(u7_2::class.java, y4_2.a)
        registry.register(t7_2::class.java, x4_2.a)
        registry.register(s1_2::class.java, q2_2.a)
    }

    /**
     * The array is handed to ObjectArrayIterator as given; this method adds no copying or bounds.
     */
    @JvmStatic
    fun arrayIterator(array: Array<Any?>): Iterator<Any?> {
        return ObjectArrayIterator(array)
    }

    /**
     * Valid element indexes are 0 until size, with size itself excluded, and a valid index is
     * returned unchanged so the call can be used inline. The message always names the value
     * "index". For example, (5, 3) throws "index (5) must be less than size (3)", and (-1, 3)
     * throws "index (-1) must not be negative".
     */
    @JvmStatic
    fun checkElementIndex(index: Int, size: Int, desc: String?): Int {
        if (index >= 0 && index < size) {
            return index
        }
        val message = if (index >= 0) {
            // A negative size with a non-negative index fails here with IllegalArgumentException
            // from require, not with IndexOutOfBoundsException.
            require(!(size < 0)) { "negative size: $size" }
            Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
        } else {
            Strings.lenientFormat("%s (%s) must not be negative", "index", index)
        }
        throw IndexOutOfBoundsException(message)
    }

    /**
     * Position indexes may equal size, so the valid range is 0 <= start <= end <= size, and start
     * == end denotes an empty range. If a check fails, the start problem is reported first, then
     * the end problem, then the ordering. For example, (0, 7, 5) reports "end index (7) must not
     * be greater than size (5)", and (2, 1, 5) reports that end 1 is less than start 2.
     */
    @JvmStatic
    fun checkPositionIndexes(start: Int, end: Int, size: Int) {
        if (start < 0 || end < start || end > size) {
            throw IndexOutOfBoundsException(
                    if (start < 0 || start > size)
                            badPositionIndex(
                                    start,
                                    size,
                                    "start index"
                            )
                    else
                            if (end < 0 || end > size)
                                    badPositionIndex(
                                            end,
                                            size,
                                            "end index"
                                    )
                            else
                                    Strings.lenientFormat("end index (%s) must not be less than start index (%s)", end, start))
        }
    }

    /**
     * Only the message is built and returned; the caller decides whether to throw. Negative
     * indexes are checked before size, so (-2, -1, d) gives the negative-index message without
     * reaching the size check.
     */
    @JvmStatic
    fun badPositionIndex(index: Int, size: Int, desc: String): String {
        return if (index < 0) {
            Strings.lenientFormat("%s (%s) must not be negative", desc, index)
        } else {
            require(!(size < 0)) { "negative size: $size" }
            Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
        }
    }

    /**
     * Compares the two primitive values directly.
     */
    @JvmStatic
    fun areEqual(value: Int, other: Int): Boolean {
        return value == other
    }
}
