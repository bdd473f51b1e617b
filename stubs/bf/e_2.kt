// Stand-in for Firebase Remote Config's RemoteConfigComponent (firebase-config, not served) under the shrunk name
// the DI code calls: c() is getDefault(), the app's one remote config.
package bf

import android.content.Context

class e_2(private val context: Context) {
    private val default by lazy { b_2(context) }

    fun c(): b_2 = default
}
