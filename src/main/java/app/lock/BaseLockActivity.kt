/*
 * Puts an activity behind device authentication. When the screen is interactive, the device has a
 * secure lock and no unlock time falls within the stored interval, it adds a LockScreenFragment
 * tagged "lock" to fragmentContainerId and shows a BiometricPrompt. When a
 * ConfirmCredentialsInterface fragment sits in that container, prompt results are sent to it
 * instead of changing the lock state. Otherwise, success clears lockActive, removes the lock
 * fragment and schedules a relock. scheduleRelock saves the current time through
 * AccountStoreProvider and posts relockRunnable after the sync interval, so user interaction keeps
 * pushing the next lock back. initData must run before any prompt, since it sets the executor.
 */
package app.lock

import app.account.AccountStoreProvider
import android.app.KeyguardManager
import android.os.Bundle
import android.os.Handler
import android.os.PowerManager
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.compose.ui.platform.FragmentTransactions
import androidx.core.content.ContextCompat
import applock.LockCallback
import applock.LockScreenFragment
import app.base.ActivityViewModel
import app.base.BaseActivity
import base.ConfirmCredentialsInterface
import com.veldelia.R
import java.util.concurrent.Executor

abstract class BaseLockActivity<VM : ActivityViewModel> : BaseActivity<VM>(),
  LockCallback {

  companion object {
    const val STATE_NONE = 0
  }

  /**
   * True from the moment the lock fragment is added until a success handled outside a
   * confirm-credentials flow; while true, lockIfNeeded and onUserInteraction do nothing.
   */
  private var lockActive = false

  private lateinit var executor: Executor

  private lateinit var promptInfo: BiometricPrompt.PromptInfo

  /**
   * NONE mode skips synchronization, so these lazies assume first access happens on a single
   * thread.
   */
  private val keyguardManager by lazy(LazyThreadSafetyMode.NONE) {
    getSystemService(KEYGUARD_SERVICE) as KeyguardManager
  }

  private val powerManager by lazy(LazyThreadSafetyMode.NONE) {
    getSystemService(POWER_SERVICE) as PowerManager
  }
  /**
   * Handler() binds to the looper of the thread that first touches it, and relockRunnable runs on
   * that thread.
   */
  private val handler by lazy(LazyThreadSafetyMode.NONE) { Handler() }
  /**
   * One shared instance, so removeCallbacks cancels exactly the relock that scheduleRelock posted.
   */
  private val relockRunnable: Runnable by lazy(LazyThreadSafetyMode.NONE) {
    Runnable {
      lockIfNeeded()
    }
  }

  abstract val fragmentContainerId: Int

  override fun initData(savedInstanceState: Bundle?) {
    // Restore previous state if available
    if (savedInstanceState != null) {
      // The key must match the one written in onSaveInstanceState.
      lockActive = savedInstanceState.getBoolean("appbase_a", false)
    }
    // Prompt callbacks are delivered on the main thread; this lateinit must be set before
    // showBiometricPrompt runs.
    executor = ContextCompat.getMainExecutor(this)
  }

  override fun observeData() {
    // Automatically trigger authentication when needed
    if (!isRecentlyUnlocked()) {
      lockIfNeeded()
    } else {
      // Extend lock timer if already unlocked
      scheduleRelock()
    }
  }

  /**
   * Only the timer is cancelled; the stored unlock time stays, so observeData decides on return
   * through isRecentlyUnlocked.
   */
  override fun onStopped(stopped: Boolean) {
    // Cancel any pending relock if the activity is stopped
    handler.removeCallbacks(relockRunnable)
  }

  override fun onUnlock() {
    showBiometricPrompt()
  }

  protected open fun onBiometricSuccess() {}

  protected open fun onLockStarted() {}

  private fun showBiometricPrompt(title: String? = null) {
    // Build biometric prompt configuration
    val builder = BiometricPrompt.PromptInfo.Builder()
    builder.setTitle(getString(R.string.confirm_your_identity))
    builder.setSubtitle(null)
    // Allowing DEVICE_CREDENTIAL lets users without enrolled biometrics unlock with their PIN,
    // pattern or password; the library forbids a negative button in this mode, so none is set.
    builder.setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.DEVICE_CREDENTIAL)

    promptInfo = builder.build()

    // When isNetworkUnavailable returns true, no prompt appears, and any lock fragment already
    // added stays on screen.
    if (!isNetworkUnavailable(this)) {
      val biometricPrompt = BiometricPrompt(
        this,
        executor,
        object : BiometricPrompt.AuthenticationCallback() {
          override fun onAuthenticationError(
            errorCode: Int, errString: CharSequence
          ) {
            // Reset lock icon if lock screen is displayed
            val fragment = supportFragmentManager.findFragmentByTag("lock") as LockScreenFragment?
            fragment?.lockView?.setImageResource(R.drawable.ic_fingerprint)
            // Every error code reaches handleError first; only the codes below get extra routing,
            // and any others just leave the fingerprint icon reset.
            handleError(Throwable("BiometricPrompt $errorCode: $errString"))

            when (errorCode) {

              // Timeout
              BiometricPrompt.ERROR_TIMEOUT -> {
                // Errors go to the ConfirmCredentialsInterface fragment when one is hosted under
                // fragmentContainerId, otherwise to the lock screen, which stays shown.
                findConfirmCredentials()?.onError(errString.toString()) ?: run {
                  val fragment =
                    supportFragmentManager.findFragmentByTag("lock") as LockScreenFragment?
                  if (fragment != null) {
                    fragment.showError(errString.toString())
                  }
                }
              }

              // No device credential set up
              BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL -> {
                findConfirmCredentials()?.onCancel() ?: run {
                  // Keep the lock screen displayed until authentication succeeds
                  val fragment =
                    supportFragmentManager.findFragmentByTag("lock") as LockScreenFragment?
                  if (fragment != null) {
                    fragment.showError(errString.toString())
                  }
                }
              }

              // Permanent lockout, biometric sensor disabled
              BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                // For both lockout codes, a message containing "unknown" (any case) is replaced
                // with a local string for the confirm-credentials fragment, while the lock screen
                // still gets the raw text.
                findConfirmCredentials()?.onError(
                  if (!errString.toString().contains("unknown", true)) {
                    errString.toString()
                  } else {
                    getString(R.string.too_many_attempts_biometric_sensor_disabled)
                  }) ?: run {
                  val fragment =
                    supportFragmentManager.findFragmentByTag("lock") as LockScreenFragment?
                  if (fragment != null) {
                    fragment.showError(errString.toString())
                  }
                }
              }

              // Temporary lockout after too many attempts
              BiometricPrompt.ERROR_LOCKOUT -> {
                findConfirmCredentials()?.onError(
                  if (!errString.toString().contains("unknown", true)) {
                    errString.toString()
                  } else {
                    getString(R.string.too_many_attempts_try_again_later)
                  }) ?: run {
                  val fragment =
                    supportFragmentManager.findFragmentByTag("lock") as LockScreenFragment?
                  if (fragment != null) {
                    fragment.showError(errString.toString())
                  }
                }
              }

              // Cancelled by user
              BiometricPrompt.ERROR_USER_CANCELED -> {
                // A user cancel is only shown on the lock screen; a confirm-credentials fragment
                // is not told.
                val fragment =
                  supportFragmentManager.findFragmentByTag("lock") as LockScreenFragment?
                if (fragment != null) {
                  fragment.showError(errString.toString())
                }
              }
            }
          }

          override fun onAuthenticationSucceeded(
            result: BiometricPrompt.AuthenticationResult
          ) {
            onBiometricSuccess()

            // The lock fragment is looked up again by tag because it may already be gone, and then
            // there is nothing to remove.
            findConfirmCredentials()?.onSuccess() ?: run {
              // Successful authentication - update state and remove lock
              lockActive = false
              scheduleRelock()

              if (supportFragmentManager.findFragmentByTag("lock") != null) {
                supportFragmentManager.findFragmentByTag("lock")?.let { removeFragment ->
                  supportFragmentManager.beginTransaction().remove(removeFragment).commit()
                }
              }
            }
          }
        })

      biometricPrompt.authenticate(promptInfo)
    }
  }

  /**
   * Returns null when the container is empty or its fragment does not implement the interface.
   */
  private fun findConfirmCredentials(): ConfirmCredentialsInterface? {
    val fragment = supportFragmentManager.findFragmentById(fragmentContainerId)
    return fragment as? ConfirmCredentialsInterface
  }

  /**
   * Example: with a last time of 1,000,000 and an interval of 300,000, this is true while the
   * current time is at most 1,300,000. A stored 0 means no time was ever saved and always counts
   * as not recent.
   */
  protected fun isRecentlyUnlocked(): Boolean {
    // Check if device was unlocked recently (within grace period)
    AccountStoreProvider.getInstance(this)
      .let { accountStore ->
        return accountStore.getLastSyncTime() != 0L && accountStore
          .getLastSyncTime() >= System.currentTimeMillis() - accountStore
          .getSyncIntervalMillis()
      }
  }

  protected fun lockIfNeeded() {
    // Cancel any pending relock and trigger lock if needed
    handler.removeCallbacks(relockRunnable)

    // When the screen is off or a lock is already showing, the pending relock has just been
    // cancelled and is not re-armed.
    if (powerManager.isInteractive && !lockActive) {
      // Only lock if secure lock exists and not recently unlocked
      if (keyguardManager.isDeviceSecure && !isRecentlyUnlocked()) {
        lockActive = true
        // Emit custom event when the lock screen is about to display
        onLockStarted()

        val lockScreenFragment = LockScreenFragment().apply {
          pendingUnlockCallback = this@BaseLockActivity
        }
        // Every other lookup finds the lock screen through the "lock" tag.
        supportFragmentManager.beginTransaction().add(fragmentContainerId, lockScreenFragment, "lock").commit()

        showBiometricPrompt()
      } else {
        // With no secure lock, or while still inside the interval, this renews the timestamp, so
        // the interval restarts from now.
        scheduleRelock()
      }
    }
  }

  /**
   * Each call overwrites the stored time, so the interval is counted from the latest call, not
   * from the first unlock.
   */
  protected fun scheduleRelock() {
    // Update last unlock time and schedule next lock after interval
    AccountStoreProvider.getInstance(this)
      .saveLastSyncTime(System.currentTimeMillis())

    handler.removeCallbacks(relockRunnable)
    handler.postDelayed(
      relockRunnable, AccountStoreProvider.getInstance(this)
        .getSyncIntervalMillis()
    )
  }

  override fun onUserInteraction() {
    super.onUserInteraction()

    // Only while unlocked and with no lock fragment present does each interaction push the relock
    // back.
    if (!lockActive && supportFragmentManager.findFragmentByTag("lock") == null) {
      scheduleRelock()
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Writes lockActive under the key that initData reads when the activity is recreated.
    outState.putBoolean("appbase_a", lockActive)
    super.onSaveInstanceState(outState)
  }
}
