package bigint

import org.bouncycastle.math.raw.Nat256

/** 256-bit unsigned integers as eight little-endian 32-bit limbs (BouncyCastle's Nat256). */
object Limbs256 {
    fun add(x: IntArray, y: IntArray, z: IntArray): Int = Nat256.add(x, y, z)
    fun greaterOrEqual(x: IntArray, y: IntArray): Boolean = Nat256.gte(x, y)
    fun multiply(x: IntArray, y: IntArray, zz: IntArray) = Nat256.mul(x, y, zz)
    fun square(x: IntArray, zz: IntArray) = Nat256.square(x, zz)
    fun subtract(x: IntArray, y: IntArray, z: IntArray): Int = Nat256.sub(x, y, z)
}
