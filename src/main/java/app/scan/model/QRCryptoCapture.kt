/*
 * Scan result that holds only an address, serialized under the key "address".
 */
package app.scan.model

import com.google.gson.annotations.SerializedName

data class QRCryptoCapture(
    @SerializedName("address") private val address: String
) : ScanResult
