/*
 * Drives AuthAvailabilityChecker through Robolectric's shadow BiometricManager and
 * KeyguardManager, setting whether biometrics can authenticate and whether the device is secure,
 * then asserts the BiometricStatus that results. The three cases show the order of preference:
 * biometric first, then the device credential when only a screen lock exists, otherwise
 * Unavailable.
 */
package app.biometric

import android.app.Application
import android.app.KeyguardManager
import android.content.Context
import android.hardware.biometrics.BiometricManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthAvailabilityCheckerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Sets both shadows before constructing the checker, so checkAvailability sees the chosen
     * state; the shadows belong to the same application context the checker is given.
     */
    private fun check(biometric: Boolean, deviceSecure: Boolean): BiometricStatus {
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java))
            .setCanAuthenticate(biometric)
        shadowOf(context.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(deviceSecure)
        return AuthAvailabilityChecker(context).checkAvailability()
    }

    @Test
    fun enrolledBiometricIsUsable() = assertEquals(BiometricStatus.Success, check(biometric = true, deviceSecure = true))

    @Test
    fun screenLockWithoutBiometricFallsBackToDeviceCredential() =
        assertEquals(BiometricStatus.DeviceCredential, check(biometric = false, deviceSecure = true))

    @Test
    fun noBiometricAndNoScreenLockIsUnavailable() =
        assertEquals(BiometricStatus.Unavailable, check(biometric = false, deviceSecure = false))
}
