/*
 * Holds the list of DeviceIdData entries nested inside CryptoAnchorServiceDeviceIdData.
 */
package app.api.model

import ff.b_2

data class CryptoAnchorServiceDevices(@field:b_2("devices") val devices: List<DeviceIdData>)
