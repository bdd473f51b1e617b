/*
 * Wraps one CryptoAnchorServiceDevices in a single data field, mirroring CryptoAnchorServiceData.
 */
package app.api.model

import ff.b_2

data class CryptoAnchorServiceDeviceIdData(@field:b_2("data") val data: CryptoAnchorServiceDevices)
