/*
 * A closed set of outcomes that an authentication availability check can report.
 */
package app.biometric

sealed class BiometricStatus {
    object Success : BiometricStatus()
    object DeviceCredential : BiometricStatus()
    object NoneEnrolled : BiometricStatus()
    object Unavailable : BiometricStatus()
}
