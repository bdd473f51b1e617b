package app.util

/** Reads the hex fields of a scanned payload and (de)scrambles its body with a key stream seeded by an Int. */
object Scrambler {
    fun readInt(hex: String): Int = hex.toInt(16)

    fun transform(data: ByteArray, key: Int, decrypt: Boolean = true): ByteArray {
        // XOR with a stream seeded by the key: the same call scrambles and unscrambles.
        val stream = java.util.Random(key.toLong())
        return ByteArray(data.size) { (data[it].toInt() xor stream.nextInt(256)).toByte() }
    }
}
