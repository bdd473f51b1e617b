// Stand-in for Firebase Remote Config's RemoteConfigComponent (firebase-config, not served), with the
// shrunk member the DI code calls: c() is getDefault(), the app's one remote config.
package bf

import android.content.Context

class RemoteConfigComponent(private val context: Context) {
    private val default by lazy { FirebaseRemoteConfig(context) }

    fun c(): FirebaseRemoteConfig = default
}
