package session

/**
 * The app's sign-in state, driven by the remote config.
 */
class AuthState(val remoteConfig: bf.FirebaseRemoteConfig)
