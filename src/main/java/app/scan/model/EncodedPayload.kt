/*
 * Holds a scanned payment payload that Gson fills from short JSON keys, with an address that
 * arrives encoded. unscramble() turns that address into plain text in place, or sets it to null,
 * so call it before reading the address.
 */
package app.scan.model

import app.util.Scrambler
import com.google.gson.annotations.SerializedName

abstract class EncodedPayload : ScanResult {
    @SerializedName("v") private var version: String? = null
    @SerializedName("ad") private var address: String? = null
    @SerializedName("am") private var amount: String? = null
    @SerializedName("c") private var code: String? = null
    @SerializedName("oid") private var orderId: String? = null
    @SerializedName("mn") private var merchantName: String? = null
    @SerializedName("i") private var id: String? = null
    @SerializedName("t") private var timestamp: String? = null
    @SerializedName("s") private var signature: String? = null
    @SerializedName("w") private var wallet: String? = null

    /**
     * Concrete subclass with no members of its own, so Gson has a class it can create.
     */
    class Plain : EncodedPayload()

     // Decodes the address in place; it is kept only if the checksum over the decoded text matches.
     fun unscramble() {
                address?.let { current ->
                    var retain: String? = null
                    try {
                        // The last eight characters are two four-character fields for
                        // Scrambler.readInt; an address shorter than eight characters makes
                        // substring throw, which ends as a null address.
                        val chainHex = current.substring(current.length - 4)
                        val selectorHex = current.substring(current.length - 8, current.length - 4)
                        val chainNumber = Scrambler.readInt(selectorHex)
                        val conditionSelector = Scrambler.readInt(chainHex)
                        // Only the text before those eight characters is decoded; the trailer is
                        // not part of the body.
                        val body = current.substring(0, current.length - 8)
                        val array = body.toByteArray()
                        // The key is the sum of both read values and a fixed constant, so changing
                        // either field changes the decoding.
                        val plaintext = Scrambler.transform(
                            array,
                            conditionSelector + 805_724_348 + chainNumber,
                            true
                        )
                        val string = String(plaintext)

                        val byteArray = string.toByteArray()
                        var total1 = 0
                        var total2 = 0
                        // Two running sums mod 255; bytes are signed, so input bytes at or above
                        // 0x80 add negative values. Example "ab": total1 = 97 then 195, and total2
                        // = 97 then 292 % 255 = 37.
                        byteArray.forEach { byte ->
                            total1 = (total1 + byte) % 255
                            total2 = (total2 + total1) % 255
                        }

                        // Puts total2 in the high byte and total1 in the low byte; for "ab" that
                        // is 37 * 256 + 195 = 9667.
                        val verify = ((total2 shl 0x08) or total1)

                        if (verify == chainNumber) {
                            retain = string
                        }
                    } catch (e: Exception) {
                        // Unscrambling failed, retain is already null
                    }
                    // Runs on success, mismatch and exception alike, so the address is never left
                    // in its encoded form.
                    address = retain
                }
            }
}
