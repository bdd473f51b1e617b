/*
 * Device entry; allowPushNotification defaults to true whenever the constructor call omits it.
 */
package app.api.model

import ff.b_2

data class DeviceIdData(
    @field:b_2("deviceId") val deviceId: String,
    @field:b_2("authorizationId") val authorizationId: String,
    @field:b_2("allowPushNotification") val allowPushNotification: Boolean = true,
)
